/*
 * Finds, pairs and connects one Bluetooth audio device, picked by the MAC address taken from the
 * live profile's mic device. initialize gets the adapter, registers a BluetoothEventReceiver,
 * turns the adapter on, requests the A2DP proxy and starts discovery. From there the receiver
 * drives the flow: it bonds the device once discovery finds it and calls connectA2dp once it is
 * bonded. The adapter, the target device and the profile proxy live in package-private fields that
 * the receiver and A2dpServiceListener read and write.
 */
package com.telsarix.android.tv.player.manager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.telsarix.android.tv.player.bean.LiveProfile;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BluetoothConnector {
    static final String TAG = BluetoothConnector.class.getSimpleName();
    public static String deviceAddressKey = "device_address";
    private Context context;
    BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    /**
     * Target address that each discovered device is compared against; it stays null when the
     * single-argument constructor is used, and then no found device matches.
     */
    String deviceMac;
    /**
     * Set by the receiver when discovery finds the matching device; createBond and connectA2dp act
     * on this field.
     */
    BluetoothDevice bluetoothDevice;
    /**
     * Filled in asynchronously by A2dpServiceListener, so it stays null until the system delivers
     * the proxy.
     */
    BluetoothA2dp a2dpProfile;
    private BroadcastReceiver receiver;
    /**
     * The receiver calls this when an A2DP connection reaches the connected state.
     */
    BluetoothDeviceListener listener;

    /**
     * Creates the shared instance on the first call only; later calls return it unchanged, so a
     * context or profile passed afterwards is ignored.
     */
    public static BluetoothConnector getInstance(Context context, LiveProfile liveProfile){
        if (instance == null) {
            instance = new BluetoothConnector(context,liveProfile);
        }
        return instance;
    }
    /**
     * If this overload creates the shared instance first, deviceMac is never set on it.
     */
    public static BluetoothConnector getInstance(Context context){
        if (instance == null) {
            instance = new BluetoothConnector(context);
        }
        return instance;
    }
    private static BluetoothConnector instance;

    public BluetoothConnector(Context context , LiveProfile liveProfile)
    {
        this.context = context;
        // Requires a profile whose mic device is present, because the address is read from it
        // here.
        deviceMac = liveProfile.getMicDevice().getDevMac();
    }
    public BluetoothConnector(Context context )
    {
        this.context = context;
    }
    public void setListener(BluetoothDeviceListener listener){
        this.listener = listener;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean initialize() {
        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        // Without the BLE system feature, initialization stops before the adapter is fetched, and
        // the method returns false after showing a short toast.
        if (!isBleSupported()) {
            Toast.makeText(context, "您的设备不支持BLE", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
                return false;
            }
            // The adapter must be obtained before these steps, because all of them use it. The
            // receiver is registered first, since enable() returns before the adapter is on and
            // discovery then starts from the STATE_ON broadcast; an adapter already on starts it
            // at once.
            registerReceiver();
            enableAdapter();
            requestA2dpProfile();
            startDiscovery();
            return true;
        }
    }
    public boolean isBleSupported() {
        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE);
    }
    public void enableAdapter() {
        // enable only asks for the switch; the adapter comes on later, and the receiver reacts to
        // its STATE_ON broadcast.
        bluetoothAdapter.enable();
    }
    /**
     * Listens for A2DP connection and playback changes, found devices, bond changes and adapter
     * state, which are all the events BluetoothEventReceiver handles.
     */
    private void registerReceiver() {
        // The singleton keeps one receiver, however often initialize runs.
        if (receiver != null) {
            return;
        }
        receiver = new BluetoothEventReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Does nothing while the adapter is off or already scanning; the receiver calls it again on
     * STATE_ON, so a call made while the adapter is starting up is not lost.
     */
    public void startDiscovery() {
        Log.i(TAG, "mBluetoothAdapter startDiscovery.");
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                if (!bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.startDiscovery();
                }
            }
        }
    }

    /**
     * Asks for the proxy only while none is stored; the result arrives later through
     * A2dpServiceListener, so a2dpProfile can still be null right after this returns.
     */
    final void requestA2dpProfile() {
        Log.i(TAG, "getBluetoothA2DP");
        if (bluetoothAdapter != null) {
            if (a2dpProfile == null) {
                bluetoothAdapter.getProfileProxy(context,
                        new A2dpServiceListener(this),
                        BluetoothProfile.A2DP);
            }
        }
    }

    @SuppressLint("NewApi")
    final void createBond() {
        // Expects bluetoothDevice to have been set by the receiver's discovery handling first.
        Log.i(TAG, "createBond");
        bluetoothDevice.createBond();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    final void connectA2dp() {
        Log.i(TAG, "connect");
        // Returns without doing anything, and without retrying, when either the proxy or the
        // device is not yet available.
        if (a2dpProfile != null) {
            if (bluetoothDevice != null) {
                try {
                    // BluetoothA2dp.connect is hidden, so it is called via reflection
                    Method connect = a2dpProfile.getClass().getDeclaredMethod(
                            "connect", BluetoothDevice.class);
                    connect.setAccessible(true);
                    connect.invoke(a2dpProfile,
                            bluetoothDevice);
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    Log.e(TAG, "connect exception:" + e);
                    e.printStackTrace();
                }
            }
        }
    }
}
