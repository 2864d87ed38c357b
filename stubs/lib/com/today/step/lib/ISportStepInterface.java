/*
 * Stand-in for the TodayStepCounter library (not served): the step service's binder interface, in
 * the form the AIDL tool writes (a Stub to implement in the service, asInterface for the client),
 * for the local case only: the service runs in the app's own process, so asInterface hands back
 * the service's Stub itself.
 */
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISportStepInterface extends IInterface {

    /**
     * Today's steps so far.
     */
    int getCurrentTimeSportStep() throws RemoteException;

    /**
     * The steps of the day given as "yyyy-MM-dd".
     */
    long getYesterdayStep(String date) throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {
        private static final String DESCRIPTOR = "com.today.step.lib.ISportStepInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISportStepInterface asInterface(IBinder obj) {
            return (ISportStepInterface) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
