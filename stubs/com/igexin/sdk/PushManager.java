package com.igexin.sdk;

import android.content.Context;

/** Plain stand-in for the Getui push SDK (not served): remembers its context and debug logger. */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    public Context context;
    public IUserLoggerInterface logger;

    public static PushManager getInstance() { return INSTANCE; }

    public void initialize(Context context) {
        this.context = context;
        if (logger != null) logger.log("initialize " + context.getPackageName());
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) { this.logger = logger; }
}
