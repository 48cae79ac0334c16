package com.google.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Set;

/**
 * What a phone gives the app before it starts, which the Robolectric host lacks: a process named
 * exactly com.example.app whose pid Process.myPid() returns (BasicApp reads /proc/pid/cmdline), and
 * ARouter's route cache (a phone's ARouter finds the route classes in the APK's dex).
 */
@Implements(Process.class)
public class HostProcessShadow extends ShadowProcess {
    private static java.lang.Process mainProcess;
    /** Set by a test: this JVM's own pid, a process of another name. */
    public static boolean otherProcess;

    @Implementation
    protected static synchronized int myPid() {
        try {
            if (mainProcess == null) {
                // argv is just the name, so the cmdline reads "com.example.app\0"
                mainProcess = new ProcessBuilder("bash", "-c", "exec -a com.example.app cat").start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // set before Application.onCreate (RuntimeEnvironment.getApplication() would create it)
        Application app = ReflectionHelpers.getStaticField(RuntimeEnvironment.class, "application");
        SharedPreferences cache = app == null ? null : app.getSharedPreferences("SP_AROUTER_CACHE", 0);
        if (cache != null && !cache.contains("ROUTER_MAP")) {
            String routes = "com.alibaba.android.arouter.routes.ARouter$$";
            cache.edit()
                    .putString("LAST_VERSION_NAME", "1.0").putInt("LAST_VERSION_CODE", 1)
                    .putStringSet("ROUTER_MAP", Set.of(routes + "Root$$app", routes + "Providers$$app",
                            routes + "Root$$arouterapi", routes + "Providers$$arouterapi"))
                    .commit();
        }
        return (int) (otherProcess ? ProcessHandle.current().pid() : mainProcess.pid());
    }
}
