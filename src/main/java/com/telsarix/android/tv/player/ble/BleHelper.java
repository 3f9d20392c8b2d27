/*
 * Keeps one app-wide BLE connection to the remote and turns on its notifications. connect opens a
 * GATT connection whose callback runs service discovery. enableNotifications then queues one CCC
 * descriptor write per notifying characteristic, and each completed write must be acknowledged
 * through onDescriptorWritten before the next is sent. When the queue runs dry, a success
 * DivBoundEvent is posted from the main thread. The entry points synchronize on the single
 * instance because GATT callbacks arrive off the main thread.
 */
package com.telsarix.android.tv.player.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telsarix.android.tv.player.event.DivBoundEvent;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.UUID;

/**
 * 遥控器(BLE)的连接。
 * 服务发现后打开每个可通知特征的通知；描述符同一时间只能写一个，所以排队写，
 * 每写完一个由监听调用 onDescriptorWritten 写下一个，全部写完即绑定成功。
 */
public class BleHelper {

    static final String TAG = BleHelper.class.getSimpleName();
    /** Client Characteristic Configuration */
    static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static BleHelper instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Descriptors waiting to be written, in discovery order. The queue is cleared on every connect
     * and every discovery, so leftovers from an earlier connection are never written.
     */
    private final LinkedList<BluetoothGattDescriptor> pending = new LinkedList<>();
    private BluetoothGatt gatt;
    /**
     * Package-visible so BleGattCallback can forward to it; every connect call replaces it.
     */
    PlayerEventListener listener;

    public static synchronized BleHelper from(Context context) {
        if (instance == null) {
            instance = new BleHelper(context.getApplicationContext());
        }
        return instance;
    }

    private BleHelper(Context context) {
        this.context = context;
    }

    /**
     * 连接遥控器，GATT事件交给listener
     */
    public synchronized void connect(String mac, PlayerEventListener listener) {
        this.listener = listener;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return;
        }
        if (!adapter.isEnabled()) {
            // enable() only starts turning the adapter on, and the connect below proceeds without
            // waiting for it.
            adapter.enable();
        }
        if (gatt != null) {
            gatt.close();
        }
        pending.clear();
        // autoConnect true lets the stack connect once the remote is in range, instead of failing
        // right away.
        gatt = adapter.getRemoteDevice(mac).connectGatt(context, true, new BleGattCallback(this));
    }

    synchronized void enableNotifications(BluetoothGatt gatt) {
        pending.clear();
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC_DESCRIPTOR);
                // A characteristic is queued only if it can notify and has the CCC descriptor.
                // setCharacteristicNotification only enables notifications locally; the descriptor
                // write is what asks the remote to send them.
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        && descriptor != null) {
                    gatt.setCharacteristicNotification(characteristic, true);
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    pending.add(descriptor);
                }
            }
        }
        // If nothing was queued, this posts success immediately.
        writeNext();
    }

    /**
     * 上一个描述符已写完，写下一个
     */
    public synchronized void onDescriptorWritten() {
        writeNext();
    }

    private void writeNext() {
        BluetoothGattDescriptor descriptor = pending.poll();
        if (descriptor != null) {
            gatt.writeDescriptor(descriptor);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new DivBoundEvent(DivBoundEvent.State_Success, DivBoundEvent.DeviceType_BLE));
                }
            });
        }
    }
}
