/*
 * A lazily created singleton around the greenDAO UserDao taken from the application's DaoSession.
 * The ACTIVATE column marks active users. Saving a user first sets every row whose ACTIVATE is '1'
 * to 0, then inserts or replaces the given user, whose own flag the caller sets.
 */
package com.telsarix.android.tv.fans.api;

import android.content.Context;

import com.lx.libbrary.LXApplication;
import com.lx.mobile.android.bean.DaoSession;
import com.lx.mobile.android.bean.User;
import com.lx.mobile.android.bean.UserDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition.StringCondition;

import java.util.ArrayList;
import java.util.List;

public class UserDbHelper {
    private static UserDbHelper instance;

    private static Context context;
    private DaoSession daoSession;
    private UserDao userDao;

    boolean initialized = false;

    private UserDbHelper() {
        // Turns on logging of built SQL and bound values for every QueryBuilder in the process,
        // not just this helper's.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    /**
     * The first call creates the instance and wires its DAO from LXApplication's DaoSession; later
     * calls return that same object.
     */
    public static UserDbHelper getInstance() {
        if (instance == null) {
            instance = new UserDbHelper();
            if (context == null)
                context = LXApplication.getInstance().getApplicationContext();

            instance.daoSession = LXApplication.getInstance().getDaoSession();
            instance.userDao = instance.daoSession.getUserDao();
        }

        return instance;
    }

    /**
     * 保存活动用户，以前活动的失效
     * 
     * @param user 活动用户
     */
    public long saveActiveUser(User user) {
        // Runs before the insert, so if the user being saved is already active it is first flagged
        // 0 and then overwritten by the new row.
        deactivateAll();

        // Returns the row id; an existing row with the same primary key is replaced instead of
        // duplicated.
        return userDao.insertOrReplace(user);
    }

    /**
     * 使所有用户失效
     */
    private void deactivateAll() {
        List<User> users = getActiveUsers();

        if (!users.isEmpty()) {
            for (int i = 0; i < users.size(); i++) {
                users.get(i).setActivate(0);
            }
            // Writes all changed rows in a single transaction.
            userDao.updateInTx(users);
        }
    }

    /**
     * 获取激活的用户
     */
    public List<User> getActiveUsers() {

        // A raw SQL condition on the ACTIVATE column that matches only rows whose value is '1'.
        List<User> list = userDao.queryBuilder().where(new StringCondition("ACTIVATE = '1'")).build().list();

        // Copied into a new ArrayList, so callers get a list they can change.
        return new ArrayList<User>(list);
    }

}
