/*
 * Contract for reading, clearing and adding config rows, each of which carries a protocol string.
 */
package com.welmeren.shoppingguide.dao.api;

import com.welmeren.shoppingguide.model.db.App_Config;

import java.util.List;

public interface ConfigDao {

    List<App_Config> query(String where, String orderBy);

    void deleteAll();

    void insert(App_Config config);
}
