/*
 * Read-only holder for the global config's bottom guidance block, which holds its module info and
 * a list of data items. The fields have only getters and use snake_case names.
 */
package com.welmeren.shoppingguide.page.index.home.bean;

import java.util.List;

public class GlobalConfigBean {

    private BottomGuidanceBean bottom_guidance;

    public BottomGuidanceBean getBottom_guidance() {
        return bottom_guidance;
    }

    public static class BottomGuidanceBean {

        private HomePageModulesInfoBean module_info;
        private List<BottomGuidanceDataBean> module_data;

        public HomePageModulesInfoBean getModule_info() {
            return module_info;
        }

        public List<BottomGuidanceDataBean> getModule_data() {
            return module_data;
        }
    }
}
