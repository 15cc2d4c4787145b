/*
 * A Binder interface with a single callback, onProgress, plus an abstract stub that a receiver
 * subclasses to get that call from another process. The stub registers itself under its descriptor
 * and answers interface queries with it. The first call transaction code is mapped to onProgress,
 * and every other code falls through to Binder's default handling.
 */
package com.studio.cookie.applock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProgressBind extends IInterface
{
    void onProgress();

    public abstract class ProgressBindStub extends Binder implements IProgressBind {

        private static final String DESCRIPTOR = "com.studio.cookie.applock.ProgressBind";

        public ProgressBindStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case FIRST_CALL_TRANSACTION: {
                    // The caller must have written the same descriptor token first; if the tokens
                    // differ, enforceInterface throws before onProgress runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.onProgress();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

    }

}
