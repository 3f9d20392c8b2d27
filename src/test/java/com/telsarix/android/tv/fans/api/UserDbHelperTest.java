/*
 * Checks that saving a user through UserDbHelper leaves exactly that user active, replacing
 * whichever user was saved before.
 */
package com.telsarix.android.tv.fans.api;

import static org.junit.Assert.assertEquals;

import com.lx.mobile.android.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDbHelperTest {

    @Test
    public void savedUserIsTheOnlyActiveUser() {
        // The singleton is used as the test's application provides it; nothing is reset first.
        UserDbHelper db = UserDbHelper.getInstance();
        db.saveActiveUser(user("13800000001"));
        List<User> active = db.getActiveUsers();
        assertEquals(1, active.size());
        assertEquals("13800000001", active.get(0).getLogName());

        // A second save with another log name still leaves one active user, and it is the newer
        // one.
        db.saveActiveUser(user("13800000002"));
        active = db.getActiveUsers();
        assertEquals(1, active.size());
        assertEquals("13800000002", active.get(0).getLogName());
    }

    private static User user(String logName) {
        User user = new User();
        user.setLogName(logName);
        user.setPassword("123456");
        user.setActivate(1);
        return user;
    }
}
