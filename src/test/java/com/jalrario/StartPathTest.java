/*
 * Checks the app's start path. On a fresh install, SplashActivity goes straight to
 * WelcomeActivity. On an upgrade it shows its view, waits, then asks for storage, location and
 * phone permissions one at a time with request codes 0 to 2. A denial ends the chain with a
 * dialog. WelcomeActivity asks for the same three with codes 3 to 5, then opens MainPageActivity.
 * Upgrades are simulated by editing the shadow package info and clearing AppUtils' cached version
 * name.
 */
package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /** Installs the given version; as after a new process, the app's cached version name is gone. */
    private static void setInstalledVersion(String versionName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes the version name straight into Robolectric's mutable package info for this
        // package, which is what the app's package manager returns.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
        Field cached = AppUtils.class.getDeclaredField("cachedVersionName");
        cached.setAccessible(true);
        // cachedVersionName is a static field, so it is set to null through reflection. The next
        // read then takes the new versionName.
        cached.set(null, null);
    }

    /** The package info outlives a test: put back the manifest's version. */
    @After
    public void restoreInstalledVersion() throws Exception {
        setInstalledVersion("1.0");
    }

    @Test
    public void freshInstallGoesStraightToWelcome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A null content view means the splash never called setContentView before moving on.
        assertNull("no splash image on a fresh install", shadowOf(splash).getContentView());
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void upgradeShowsSplashThenAsksEachPermissionBeforeWelcome() throws Exception {
        setInstalledVersion("1.1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(shadowOf(splash).getContentView() != null);
        assertNull(shadowOf(splash).getLastRequestedPermission());

        // idleFor advances the main looper's clock by two seconds and runs the delayed tasks due
        // in that time, so the first permission request appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        String[] order = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE};
        for (int code = 0; code < order.length; code++) {
            assertEquals(order[code], shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
            // Each request carries one permission, and its code is its place in the chain: 0, 1,
            // then 2.
            assertEquals(code, shadowOf(splash).getLastRequestedPermission().requestCode);
            // The permission is granted in the shadow application before the result is delivered
            // by hand, because Robolectric does not call onRequestPermissionsResult itself.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(order[code]);
            splash.onRequestPermissionsResult(code, new String[]{order[code]}, new int[]{GRANTED});
        }
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // the splash shows once per upgrade
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second launch at the same version shows nothing and goes straight to WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionStopsTheChainAndPointsToSettings() throws Exception {
        setInstalledVersion("1.1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        splash.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{DENIED});

        // Drains every started intent. A null component is allowed, but none may name
        // WelcomeActivity.
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null
                    || !WelcomeActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        // The dialog's message must be the request_permission_store text tied to the denied
        // storage permission.
        assertEquals(splash.getString(R.string.request_permission_store), message.getText().toString());
    }

    @Test
    public void welcomeAsksWithCodesThreeToFiveThenOpensTheMainScreen() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        String[] order = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], shadowOf(welcome).getLastRequestedPermission().requestedPermissions[0]);
            // Welcome's codes follow on from the splash's: 3, 4, then 5.
            assertEquals(3 + i, shadowOf(welcome).getLastRequestedPermission().requestCode);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(order[i]);
            welcome.onRequestPermissionsResult(3 + i, new String[]{order[i]}, new int[]{GRANTED});
        }
        // MainPageActivity starts only after the third grant has been delivered.
        assertEquals(MainPageActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
