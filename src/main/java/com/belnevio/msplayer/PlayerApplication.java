package com.belnevio.msplayer;

import android.app.Application;

import c.d.a.h.j;

import org.litepal.LitePal;

/**
 * Sets up the database and builds the debug bridge's routes, which are kept here.
 */
public class PlayerApplication extends Application {

    public j debugRoutes;

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        c.d.a.a_2 init = new c.d.a.a_2(this, this);
        debugRoutes = init.new a_2(init).a();
    }
}
