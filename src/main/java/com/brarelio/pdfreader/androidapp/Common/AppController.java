package com.brarelio.pdfreader.androidapp.Common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;

import app.MainModule;
import app.controller.AppModule;
import app.album.data.DataModule;
import app.media.AppModules;
import app.media.ConsoleLogTree;
import app.tools.UtilModule;
import app.ui.viewmodels.ViewModelModules;
import app.util.HiddenFileDatabase;
import app.util.MediaManager;
import j.h.b.c.a.b0.b;
import j.h.b.c.a.b0.c;
import j.h.b.c.g.a.cp2;
import j.h.c.b.s_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import t.p.b.l;
import t.p.c.i;
import t.p.c.p_2;

import w.a.c.n;
import w.b.c.d;

import z.a.a;

/**
 * Application entry point that sets the shared database, ad initialization, logging and dependency
 * modules, then watches every activity for network state.
 */
public class AppController extends Application implements Application.ActivityLifecycleCallbacks {

    public static AppController instance;

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            // Stored before any other setup so code run during start-up can reach the application.
            instance = this;

            s_2.c();
            MediaManager.database = new HiddenFileDatabase(getApplicationContext());

            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            c initListener = new c() {
                @Override
                public void a(b initializationStatus) {

                }
            };
            // Initialization status is ignored; the listener body is empty.
            cp2.c().a(this, null, initListener);

            n tagOptions = n.a();
            tagOptions.E = true;

            a.a(new ConsoleLogTree());

            List modules = s_2.b(new w.b.c.k.a[]{MainModule.mainModule, UtilModule.utilModule, AppModule.appModule, DataModule.appModule, ViewModelModules.viewModelModule, AppModules.appModule});

            l appDeclaration = new l() {
                @Override
                public Object b(Object o) {
                    d receiver = (d) o;
                    i.c(receiver, "$receiver");
                    AppController androidContext = AppController.this;
                    i.d(receiver, "$this$androidContext");
                    i.d(androidContext, "androidContext");
                    d companion = d.c;
                    if (d.b.a(w.b.c.j.b.INFO)) {
                        d loggerCompanion = d.c;
                        d.b.b("[init] declare Android Context");
                    }
                    // Context and Application are each registered as single definitions in the
                    // root scope, so modules can inject either.
                    w.b.c.n.a rootScope = receiver.a.b.a_4;
                    w.b.a.a.a.a contextProvider = new w.b.a.a.a.a(androidContext);
                    w.b.c.g.b kind = w.b.c.g.b.Single;
                    w.b.c.g.a contextDefinition = new w.b.c.g.a<>(null, null, p_2.a(Context.class));
                    contextDefinition.a(contextProvider);
                    contextDefinition.a(kind);
                    rootScope.a(contextDefinition);
                    w.b.c.n.a applicationScope = receiver.a.b.a_4;
                    w.b.a.a.a.b applicationProvider = new w.b.a.a.a.b(androidContext);
                    w.b.c.g.b kind2 = w.b.c.g.b.Single;
                    w.b.c.g.a applicationDefinition = new w.b.c.g.a<>(null, null, p_2.a(Application.class));
                    applicationDefinition.a(applicationProvider);
                    applicationDefinition.a(kind2);
                    applicationScope.a(applicationDefinition);
                    List moduleList = modules;
                    i.d(moduleList, "modules");
                    if (d.b.a(w.b.c.j.b.INFO)) {
                        // The INFO branch loads the modules inside the timing call; the else
                        // branch loads them directly, so the modules are loaded in both branches.
                        double modulesTime = m.a.a.p_2.b(new w.b.c.c(receiver, moduleList));
                        int factories = receiver.a.b.a_4.a_4.size();
                        Iterable values = receiver.a.a.a.values();
                        i.a(values, "definitions.values");
                        ArrayList list = new ArrayList<>(s_2.a(values, 10));
                        for (w.b.c.o.b definition : (Iterable<w.b.c.o.b>) values) {
                            list.add(Integer.valueOf(definition.a_4.size()));
                        }
                        i.c(list, "$this$sum");
                        Iterator iterator = list.iterator();
                        int sum = 0;
                        while (iterator.hasNext()) {
                            int next = ((Number) iterator.next()).intValue();
                            sum += next;
                        }
                        // The count is the root scope's factories plus the size of every other
                        // scope definition, for example 5 + (3 + 2) = 10.
                        d.b.b("total " + (factories + sum) + " registered definitions");
                        d.b.b("load modules in " + modulesTime + " ms");
                    } else {
                        receiver.a(moduleList);
                    }
                    return t.l.a;
                }
            };

            i.d(appDeclaration, "appDeclaration");
            d companion = d.c;
            d koinApplication = new d(null);
            w.b.c.a koin = koinApplication.a;
            w.b.c.n.b scopeRegistry = koin.a;
            if (scopeRegistry == null) {
                throw null;
            }
            w.b.c.o.a rootScopeDefinition = koin.b;
            // The root scope definition must be registered before the declaration block, which
            // adds definitions to that scope.
            scopeRegistry.b.put(rootScopeDefinition.c, rootScopeDefinition);
            // Only one application may be started per process; a second start throws, and the
            // throw propagates out of onCreate through rethrow.
            if (w.b.c.f.a.a != null) {
                throw new w.b.c.h.d("A Koin Application has already been started");
            }
            w.b.c.f.a.a = koinApplication;
            appDeclaration.b(koinApplication);

            if (d.b.a(w.b.c.j.b.DEBUG)) {
                double startTime = m.a.a.p_2.b(new w.b.c.b(koinApplication));
                d.b.a("instances started in " + startTime + " ms");
            } else {
                // Eager instances are created here, or inside the timing call when DEBUG logging
                // is on.
                koinApplication.a.a();
            }

            // Registered last, so the lifecycle hooks below only run after start-up has succeeded.
            registerActivityLifecycleCallbacks(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        System.out.println("AAA..." + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resumed activity shows the no-internet dialog and its pause unregisters the network
        // receiver, so the two stay paired per activity.
        MediaManager.showNoInternetDialog(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        MediaManager.unregisterNetworkReceiver(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    // Rethrows checked exceptions from the start-up code without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
