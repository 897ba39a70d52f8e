/*
 * Lets Bluetooth code under test find, pair with and talk to ObdBox instances through three
 * Robolectric shadows that work in sequence. Adapter announces every box in range when discovery
 * starts. Device bonds a box once its PIN is set. Socket hands a connected socket's streams to the
 * box at the remote address. All three look boxes up by address through ObdBox, and addresses that
 * belong to no box fall back to the stock shadow behaviour.
 */
package com.jalrario;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;

import box.ObdBox;

/**
 * The host's Bluetooth radio with the stand-in OBD boxes (stubs/box) in range, on Robolectric's
 * Bluetooth shadows: a discovery reports each box in range at once and ends a second later, as a
 * radio does; a box pairs when the PIN it expects is given (a bond request first asks for it with
 * the system's pairing request); and a socket connected to a box's address has the box answer on
 * its streams. Tests take these shadows with @Config(shadows = ...).
 */
final class BoxRadio {

    /**
     * All three must be active together: Adapter casts each device's shadow to Device, so it fails
     * if Device is not among the shadows in use.
     */
    static final Class<?>[] SHADOWS = {Adapter.class, Device.class, Socket.class};

    private BoxRadio() {
    }

    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        /**
         * Counts discovery runs, so the delayed finish of an older run can tell that a newer one
         * has replaced it.
         */
        private int discovery;

        @Implementation
        @Override
        protected boolean startDiscovery() {
            super.startDiscovery();
            // Example: a first start makes discovery 1; a second start within the second makes it
            // 2, so the first run's thread sees 1 != 2 and sends no finish, and only the latest
            // run ends.
            final int current = ++discovery;
            final Context app = RuntimeEnvironment.getApplication();
            for (ObdBox box : ObdBox.allInRange()) {
                BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(box.address);
                ((Device) org.robolectric.shadow.api.Shadow.extract(device)).setName(box.name);
                app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            }
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                // Checking isDiscovering avoids a second finished broadcast when the code under
                // test already cancelled the discovery in the meantime.
                if (current == discovery && isDiscovering()) {
                    cancelDiscovery();
                    app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
                }
            }).start();
            return true;
        }
    }

    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        @RealObject
        BluetoothDevice device;

        @Implementation
        @Override
        protected boolean createBond() {
            // Devices that are not boxes keep the stock bonding behaviour.
            if (ObdBox.at(device.getAddress()) == null) {
                return super.createBond();
            }
            // A box that is already bonded returns true at once; otherwise only the PIN request is
            // broadcast, and the state stays unbonded until setPin gets the right PIN.
            if (getBondState() != BluetoothDevice.BOND_BONDED) {
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                        .putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.PAIRING_VARIANT_PIN));
            }
            return true;
        }

        @Implementation
        @Override
        protected boolean setPin(byte[] pin) {
            super.setPin(pin);
            ObdBox box = ObdBox.at(device.getAddress());
            // A wrong PIN, or an address with no box, leaves the bond state as it was but still
            // returns true, so callers learn the outcome only from getBondState.
            if (box != null && ObdBox.PIN.equals(new String(pin))) {
                setBondState(BluetoothDevice.BOND_BONDED);
            }
            return true;
        }
    }

    @Implements(BluetoothSocket.class)
    public static class Socket extends ShadowBluetoothSocket {
        @RealObject
        BluetoothSocket socket;

        @Implementation
        @Override
        protected void connect() throws IOException {
            super.connect();
            ObdBox box = ObdBox.at(socket.getRemoteDevice().getAddress());
            // An address with no box fails the same way a device out of reach does, with an
            // IOException from connect.
            if (box == null) {
                throw new IOException("no device answers at " + socket.getRemoteDevice().getAddress());
            }
            // The box reads what the app writes through the sink and answers through the feeder
            // that the app's input stream reads from.
            box.serve(getOutputStreamSink(), getInputStreamFeeder());
        }
    }
}
