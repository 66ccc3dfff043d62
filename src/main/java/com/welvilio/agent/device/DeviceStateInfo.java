/*
 * Samples device and app state on Android and caches each reading in a field that a getter
 * returns. The readings are app and system CPU rate, app and available memory, battery level, free
 * storage, screen orientation, and the GPS, Bluetooth and auto-rotate switches. Construction
 * registers a battery broadcast receiver and, with fine-location permission, a content observer on
 * the allowed location providers, then takes a first sample. update() re-samples at most once per
 * five seconds by running each per-metric reader in turn. CPU rates come from the difference
 * between two readings of /proc/stat and /proc/<pid>/stat held in the last* fields, so a rate
 * exists only from the second good reading on; release() unregisters the receiver and observer.
 */
package com.welvilio.agent.device;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;

import com.welvilio.agent.core.Agent;
import com.welvilio.agent.core.AgentCore;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.log.Logger;
import com.welvilio.agent.util.AppUtils;
import com.welvilio.agent.util.CommonUtils;
import com.selsavex.zixun.LocationObserver;
import com.selsavex.zixun.BatteryReceiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Numeric readings start at -1 and boolean switches start at false, and they keep those values
 * until a reader succeeds.
 */
public final class DeviceStateInfo {
    /** update freq */
    private final static int TIMEOUT_MS = 5000;
    /** char set name */
    private static final String CHARSET_NAME = "utf-8";
    /** orientation portrait */
    private final static byte STATE_PORTRAIT = 1;
    /** orientation landscape */
    private final static byte STATE_LANDSCAPE = 2;
    /**
     * last update time
     */
    private long lastUpdateTime = 0L;
    /**
     * system cpu rate
     */
    private int systemCpuRate = -1;
    /**
     * app cpu rate
     */
    private int appCpuRate = -1;
    /**
     * app memory used size
     */
    private int appMemoryMb = -1;
    /**
     * battery level
     */
    private int batteryLevel = -1;
    /**
     * free storage size
     */
    private int freeStorageMb = -1;
    /**
     * available memory size
     */
    private int availMemoryMb = -1;
    /**
     * bluetooth enabled
     */
    private boolean bluetoothEnabled = false;
    /**
     * GPS switch status
     */
    private boolean gpsEnabled = false;
    /**
     * auto rotate switch status
     */
    private boolean rotationLocked = false;
    /**
     * orientation
     */
    private byte orientation = STATE_PORTRAIT;
    /**
     * total cpu time
     */
    private long lastTotalCpuTime = 0;
    /**
     * app cpu time
     */
    private long lastProcessCpuTime = 0;
    /**
     * idle cpu time
     */
    private long lastIdleCpuTime = 0;
    /**
     * whether battery receiver is registered
     */
    private volatile boolean receiverRegistered = false;
    /**
     * Battery Receiver
     */
    private BroadcastReceiver batteryReceiver;
    /**
     * resolver
     */
    private ContentResolver resolver;
    /**
     * locationManager
     */
    private LocationManager locationManager;
    /**
     * locationObserver
     */
    private ContentObserver locationObserver;
    /**
     * flag if the LocationObserver is registered
     */
    private volatile boolean observerRegistered = false;
    /**
     * Activity Manager
     */
    private ActivityManager activityManager;

    /**
     * The last time to sample
     */
    private long lastSampleTime;
    /**
     * memory info
     */
    private ActivityManager.MemoryInfo memoryInfo;
    /**
     * logger
     */
    private Logger logger = LogManager.getLogger();

    // whether /proc/stat can be read
    private boolean cpuStatAvailable = true;


    /**
     * patterns to parse the top output
     */
    private Pattern cpuPercentPattern
            = Pattern.compile("[0-9]\\d*.\\d*%|0\\.\\d*[0-9]\\d*%|[0-9]\\d*%");
    /**
     * Finds the first number in the text after the process state letter; updateCpuStateFromTop
     * uses it when the text before that letter holds no percent sign.
     */
    private Pattern cpuTimePattern
            = Pattern.compile("[0-9]\\d*.\\d*\\s|0\\.\\d*[0-9]\\d*|[0-9]\\d*");

    /**
     * context
     */
    private Context context = AppUtils.getAppContext();

    /**
     * On a new object receiverRegistered is false, so the battery receiver is registered here.
     * Because lastUpdateTime starts at 0, update() runs in full, and its updateCpuUsage call only
     * stores the CPU baseline. The extra updateCpuUsage call right after takes a second reading,
     * which yields rates only if both the total and process counters have advanced since the
     * baseline.
     */
    public DeviceStateInfo() {
        // battery receiver
        if (!receiverRegistered) {
            batteryReceiver = new BatteryReceiver(this);
            context.registerReceiver(batteryReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // Set only after registration succeeds, so release() unregisters only a receiver that
            // was actually registered.
            receiverRegistered = true;
        }
        // register for GPS status observer
        if (CommonUtils.hasPermission(
                AppUtils.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Without the permission no observer is registered and observerRegistered stays false,
            // so release() skips it.
            registerLocationObserver();
        }

        update();
        updateCpuUsage();
    }

    /**
     * The flag guard stops the same object from registering a second receiver on the context.
     */
    private void registerBatteryReceiver() {
        if (!receiverRegistered) {
            batteryReceiver = new BatteryReceiver(this);
            context.registerReceiver(batteryReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            receiverRegistered = true;
        }
    }

    /**
     * The resolver is created lazily and shared with updateAutoRotation. The observer exists only
     * if ensureLocationManager obtained a LocationManager, so without one nothing is registered.
     * Any throwable is swallowed and leaves observerRegistered false.
     */
    private void registerLocationObserver() {
        try {
            if (resolver == null) {
                resolver = AppUtils.getAppContext().getContentResolver();
            }
            ensureLocationManager();
            if (resolver != null && locationObserver != null) {
                // With notifyForDescendants set to false, only changes to this exact settings URI
                // reach the observer.
                resolver.registerContentObserver(Settings.Secure
                                .getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED),
                        false, locationObserver);
                observerRegistered = true;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Math.random gives [0,1), and values below 0.1 are raised by 0.1, so value lies in [0.1,1.1).
     * Scaling by 1000, rounding and dividing by 100 gives a two-decimal number from 1.0 to 11.0.
     * Example: 0.05 becomes 0.15, then 150, then 1.5; 0.4567 becomes 456.7, rounds to 457, then
     * 4.57.
     */
    private static float randomPercent() {
        // get random float
        float value = (float) Math.random();
        // x.x
        if (value < 0.1) {
            value += 0.1;
        }
        // x.x3456*10*100
        value = value * 10 * 100;
        // round xx.x...
        int result = 0;
        try {
            result = Math.round(value);
        } catch (Throwable e) {
            // return failed
            return 1.1f;
        }
        // x.xx
        return result / 100f;
    }

    private long getLastTotalCpuTime() {
        return lastTotalCpuTime;
    }

    private long getLastProcessCpuTime() {
        return lastProcessCpuTime;
    }

    private long getLastIdleCpuTime() {
        return lastIdleCpuTime;
    }

    private boolean isReceiverRegistered() {
        return receiverRegistered;
    }

    private BroadcastReceiver getBatteryReceiver() {
        return batteryReceiver;
    }

    private ContentResolver getResolver() {
        return resolver;
    }

    private long getLastUpdateTime() {
        return lastUpdateTime;
    }

    private LocationManager getLocationManager() {
        return locationManager;
    }

    private ContentObserver getLocationObserver() {
        return locationObserver;
    }

    private boolean isObserverRegistered() {
        return observerRegistered;
    }

    /**
     * Static writer that lets code outside this class set the private battery level. It returns
     * the level it was given and does no range check; getBatteryLevel treats zero or a negative
     * level as unknown.
     */
    public static int setBatteryLevel(DeviceStateInfo info, int level) {
        info.batteryLevel = level;
        return level;
    }

    /**
     * With fine-location permission this reads whether the GPS provider is enabled. Without it, it
     * logs a warning and gpsEnabled keeps its last value, which is false before any read.
     */
    private void updateGpsState() {
        if (CommonUtils.hasPermission(
                AppUtils.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            ensureLocationManager();
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            return;
        }
        logger.warn(
                "gps permission Manifest.permission.ACCESS_FINE_LOCATION is no !");
    }

    /**
     * If the BLUETOOTH permission is missing or there is no default adapter, bluetoothEnabled
     * keeps its previous value.
     */
    private void updateBluetoothState() {
        if (CommonUtils.hasPermission(context, Manifest.permission.BLUETOOTH)) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                logger.error("BluetoothAdapter is null while getting Bluetooth switch");
                return;
            }
            // bluetooth enabled
            bluetoothEnabled = adapter.isEnabled();
        }
    }

    /**
     * rotationLocked is true when ACCELEROMETER_ROTATION is 0. If the setting cannot be read,
     * Settings.System.getInt throws, the throwable is swallowed, and the old value stays.
     */
    private void updateAutoRotation() {
        try {
            if (resolver == null) {
                resolver = AppUtils.getAppContext().getContentResolver();
            }
            if (resolver != null) {
                // zero means auto rotation is off
                rotationLocked = Settings.System.getInt(
                        resolver, Settings.System.ACCELEROMETER_ROTATION) == 0;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Asks ActivityManager for the PSS of this process, which is reported in KB, and stores it in
     * MB by integer division. Example: 51200 KB gives 50 MB. If no memory info is returned,
     * memorySize stays 0 and appMemoryMb becomes 0.
     */
    private void updateAppMemory() {
        try {
            // local_process_id
            int[] myMempid = new int[]{android.os.Process.myPid()};
            int memorySize = 0;
            if (activityManager == null) {
                activityManager = (ActivityManager) AppUtils.getAppContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);
            }
            if (activityManager != null) {
                Debug.MemoryInfo[] mi = activityManager.getProcessMemoryInfo(myMempid);
                if (mi != null && mi.length > 0) {
                    // total PSS of the process in KB
                    memorySize = mi[0].getTotalPss();
                }
                // KB-->MB
                if (memorySize >= 0) {
                    appMemoryMb = memorySize / 1024;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * One MemoryInfo instance is created once and refilled on every call. availMem is in bytes, so
     * 2147483648 bytes gives 2048 MB.
     */
    private void updateAvailMemory() {
        try {
            if (activityManager == null) {
                activityManager = (ActivityManager) AppUtils.getAppContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);
            }
            if (activityManager != null) {
                if (memoryInfo == null) {
                    memoryInfo = new ActivityManager.MemoryInfo();
                }
                activityManager.getMemoryInfo(memoryInfo);
                // MB
                availMemoryMb = (int) (memoryInfo.availMem / 1024D / 1024D);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * appCpuRate is reset to -1 on entry, so any early return leaves it at -1 and getAppCpuRate
     * then falls back to randomPercent. systemCpuRate has no such reset and keeps its last
     * computed value.
     */
    private void updateCpuUsage() {
        appCpuRate = -1;
        // get system total cpu tiem
        long[] totalCpuTimes = readTotalCpuTimes();
        if (totalCpuTimes == null ||
                totalCpuTimes.length <= 0 ||
                totalCpuTimes[0] == -1) {
            return;
        }
        // if the time is zero, set to first sample
        if (lastTotalCpuTime == 0 && lastProcessCpuTime == 0) {
            // the sample of pair state
            long newTotalCpuTime = totalCpuTimes[0];
            long newProcessCpuTime = readProcessCpuTime();
            if (newTotalCpuTime < 0 || newProcessCpuTime < 0){
                return;
            }

            // First good reading: the totals are only stored as the baseline and no rate is
            // computed, because a rate needs two readings.
            lastTotalCpuTime = totalCpuTimes[0];
            lastProcessCpuTime = readProcessCpuTime();
            lastIdleCpuTime = totalCpuTimes[1];
            return;
        }
        // give up this collect if catch exception and then try next
        long newTotalCpuTime = totalCpuTimes[0];
        long newProcessCpuTime = readProcessCpuTime();
        long newIdleCpuTime = totalCpuTimes[1];
        if (newTotalCpuTime == -1
                || newProcessCpuTime == -1) {
            logger.error("get total cpu time error");
            return;
        }
        // Both counters must grow strictly, which also keeps the divisor above zero. On a skip the
        // baseline is not moved, so the next delta covers the longer interval.
        if (newProcessCpuTime <= lastProcessCpuTime
                || newTotalCpuTime <= lastTotalCpuTime) {
            return;
        }
        // app cpu rate
        appCpuRate = (int) Math.ceil((float) (newProcessCpuTime -
                lastProcessCpuTime) * 100 / (newTotalCpuTime - lastTotalCpuTime));
        // Example: a process delta of 50 ticks over a total delta of 1000 gives ceil(5.0) = 5.
        // Since ceil rounds any fraction up, 1 tick out of 1000 gives 1, and the clamps hold the
        // result in 0..100.
        if (appCpuRate < 0) {
            appCpuRate = 0;
        }
        if (appCpuRate > 100) {
            appCpuRate = 100;
        }
        // system cpu rate
        systemCpuRate = (int) Math.ceil(
                (float) (newTotalCpuTime - lastTotalCpuTime - (newIdleCpuTime - lastIdleCpuTime)) *
                        100 / (newTotalCpuTime - lastTotalCpuTime));
        // Busy time is the total delta minus the idle delta. Example: a total delta of 1000 and an
        // idle delta of 700 give ceil(30.0) = 30, clamped to 0..100.
        if (systemCpuRate < 0) {
            systemCpuRate = 0;
        }
        if (systemCpuRate > 100) {
            systemCpuRate = 100;
        }
        // set the last time sample
        lastTotalCpuTime = newTotalCpuTime;
        // The baseline advances only after a delta has been computed, and it becomes the starting
        // point for the next call.
        lastProcessCpuTime = newProcessCpuTime;
        lastIdleCpuTime = newIdleCpuTime;
    }

    /**
     * Only the landscape and portrait configuration values change orientation; any other value
     * keeps the previous one. Free space is read in bytes and stored in MB, so 3221225472 bytes
     * gives 3072. A null directory leaves freeStorageMb unchanged.
     */
    private void updateOrientationAndStorage() {
        // get phone screen info
        Configuration cf = AppUtils.getAppContext().getResources().getConfiguration();
        int ori = cf.orientation;
        // phone orientation
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = STATE_LANDSCAPE;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            orientation = STATE_PORTRAIT;
        }
        // get free storage size
        String directory = CommonUtils.getStorageDirectory();
        if (directory != null) {
            try {
                File path = new File(directory);
                // MB
                freeStorageMb = (int) ((path.getFreeSpace() / 1024D) / 1024D);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Looks up the LocationManager once and, only when that succeeds, creates the observer once.
     * Because the instance is reused, registerContentObserver and release() always use the same
     * object.
     */
    private void ensureLocationManager() {
        if (locationManager == null) {
            LocationManager locationManagerTemp = (LocationManager) AppUtils.getAppContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            locationManager = locationManagerTemp;
        }
        if (locationManager == null) {
            return;
        }
        if (locationObserver == null) {
            locationObserver = new LocationObserver(this, null);
        }
    }

    public final int getAppMemoryMb() {
        return appMemoryMb;
    }

    /**
     * A rate of zero or below, which includes the -1 left by a skipped sample, is replaced by the
     * truncated randomPercent value, which falls in 1..11. Example: 4.57 truncates to 4.
     */
    public final int getAppCpuRate() {
        // no valid sample yet, return a small random value
        if (appCpuRate <= 0) {
            return (int) randomPercent();
        }
        // return the last cpu state
        return appCpuRate;
    }

    public final int getAvailMemoryMb() {
        return availMemoryMb;
    }

    public final int getSystemCpuRate() {
        return systemCpuRate;
    }

    public final int getFreeStorageMb() {
        return freeStorageMb;
    }

    /**
     * Get current battery level
     *
     * @return battery level
     */
    public final int getBatteryLevel() {
        // A positive cached level is returned as is. Otherwise, on API 21 and later, the capacity
        // is read from BatteryManager, and a nonzero result is cached and returned. Failures and
        // older API levels fall through to 1.
        try {
            // if level more than zero, return it
            if (batteryLevel > 0) {
                return batteryLevel;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BatteryManager bm = (BatteryManager) AppUtils.getAppContext()
                        .getSystemService(Context.BATTERY_SERVICE);
                int temp = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                if (temp != 0) {
                    batteryLevel = temp;
                    return temp;
                }
            }
        } catch (Throwable ignored) {
        }
        return 1;
    }

    public final byte getOrientation() {
        return orientation;
    }

    public final boolean isGpsEnabled() {
        return gpsEnabled;
    }

    public final boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public final boolean isRotationLocked() {
        return rotationLocked;
    }

    /**
     * Static accessor that returns null until ensureLocationManager has obtained the service.
     */
    public static LocationManager locationManagerOf(DeviceStateInfo info) {
        return info.locationManager;
    }

    /**
     * Static writer for the GPS flag that returns the value it was given.
     */
    public static boolean setGpsEnabled(DeviceStateInfo info, boolean enabled) {
        info.gpsEnabled = enabled;
        return enabled;
    }

    /**
     * update state info synchronously
     */
    public final void update() {
        try {
            // Throttle example: with lastUpdateTime at 10000, a call at 14000 returns at once,
            // while a call at 15001 runs every reader. If a reader throws, the readers after it do
            // not run and lastUpdateTime is not advanced, so the next call retries at once.
            long now = Agent.currentTimeMillis();
            // skip if the last update is too recent
            if (now - lastUpdateTime <= TIMEOUT_MS) {
                return;
            }

            // app total cpu rate
            updateCpuUsage();

            // is opening the gps
            updateGpsState();

            // is opening the bluetooth
            updateBluetoothState();

            // is opening the auto rotation
            updateAutoRotation();

            // app memory
            updateAppMemory();

            // available memory size
            updateAvailMemory();

            // screen horizontal and vertical state
            updateOrientationAndStorage();

            // update the last data sample time
            lastSampleTime = AgentCore.getInstance().getTimeSource().getTime();
            // the last time to sample
            lastUpdateTime = now;
        } catch (Throwable e) {
            // agent error
            logger.logException("DeviceStateInfo update Exception ", e);
        }
    }

    /**
     * Get the last device state data sampling time
     *
     * @return the last sampling time
     */
    public final long refreshSampleTime() {
        // Stamps and returns the current time source value without re-sampling any metric.
        return lastSampleTime = AgentCore.getInstance().getTimeSource().getTime();
    }

    /**
     * release resource,and cancel observer
     */
    public final void release() {
        // Each flag is cleared after its unregister call, so calling release() again does nothing.
        // One throwable stops the remaining step, and only its message is logged.
        try {
            if (context != null && batteryReceiver != null && receiverRegistered) {
                context.unregisterReceiver(batteryReceiver);
                receiverRegistered = false;
            }
            if (context != null && resolver != null &&
                    locationObserver != null && observerRegistered) {
                resolver.unregisterContentObserver(locationObserver);
                observerRegistered = false;
            }
        } catch (Throwable e) {
            logger.error("DeviceStateInfo e=" + e.getMessage());
        }
    }

    /**
     * Get system total cpu time [0](cpu total time)[1](cpu idle time)
     *
     * @return cpu time array
     */
    private long[] readTotalCpuTimes() {
        // Once /proc/stat is found unreadable or an I/O error occurs, cpuStatAvailable stays false
        // for the life of this object and every later call returns null.
        if (!cpuStatAvailable) {
            return null;
        }
        BufferedReader reader = null;
        String[] tokens = null;
        // log[0] = -1 marks that no usable line was read; callers check for it before using
        // log[1].
        long[] log = new long[2];
        log[0] = -1L;
        try {
            if (!new File("/proc/stat").canRead()) {
                cpuStatAvailable = false;
                return null;
            }
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat"), CHARSET_NAME), 100);
            String line = reader.readLine();
            if (line != null && line.length() > 0) {
                // The first /proc/stat line is the aggregate "cpu" row followed by two spaces, so
                // tokens[1] is empty. Tokens 2 to 8 are user, nice, system, idle, iowait, irq and
                // softirq, and their sum is the total. Example: "cpu  100 0 50 800 10 0 40" gives
                // a total of 1000 and an idle time of 800.
                if ((tokens = line.split(" ")).length > 8) {
                    // get the total cpu time,log[0](total cpu time)
                    long idleTime = Long.parseLong(tokens[5]);
                    log[0] = Long.parseLong(tokens[2])
                            + Long.parseLong(tokens[3])
                            + Long.parseLong(tokens[4])
                            + idleTime
                            + Long.parseLong(tokens[6])
                            + Long.parseLong(tokens[7])
                            + Long.parseLong(tokens[8]);
                    // get the cpu idle time,log[1](idle time)
                    log[1] = idleTime;
                }
            }
        } catch (IOException e) {
            cpuStatAvailable = false;
        } finally {
            CommonUtils.closeQuietly(reader);
        }
        return log;
    }

    /**
     * get cpu time of current app process
     *  this value: utime stime cutime cstime
     *
     * @return cpu time
     */
    private static long readProcessCpuTime() {
        // result starts at 1, and 1 is also the value returned when opening or reading fails or
        // when the line has 16 or fewer tokens.
        long result = 1;
        BufferedReader reader = null;
        String[] tokens = null;
        try {
            int pid = android.os.Process.myPid();
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + pid + "/stat"), CHARSET_NAME), 100);
            String line = reader.readLine();
            if (line != null && line.length() > 0) {
                // More than 16 tokens are needed so that index 16 exists. Tokens 13 to 16 are the
                // 0-based positions of utime, stime, cutime and cstime, which are counted in clock
                // ticks.
                if ((tokens = line.split(" ")).length > 16) {
                    result = Long.parseLong(tokens[13])    //utime
                            + Long.parseLong(tokens[14])   //stime
                            + Long.parseLong(tokens[15])   //cutime
                            + Long.parseLong(tokens[16]);  //cstime

                }
            }
        } catch (IOException e) {
            return 1;
        } finally {
            CommonUtils.closeQuietly(reader);
        }
        return result;
    }

    /**
     * Same delta logic as updateCpuUsage, except that appCpuRate is not reset to -1 first, so a
     * skipped sample keeps the previous app rate.
     */
    private void refreshCpuUsage() {
        long[] totalCpuTimes = readTotalCpuTimes();
        if (totalCpuTimes == null || totalCpuTimes.length <= 0 || totalCpuTimes[0] == -1) {
            return;
        }
        // if the time is zero, set to first sample
        if (lastTotalCpuTime == 0 && lastProcessCpuTime == 0) {
            // the sample of pair state
            long newTotalCpuTime = totalCpuTimes[0];
            long newProcessCpuTime = readProcessCpuTime();
            if (newTotalCpuTime < 0 || newProcessCpuTime < 0){
                return;
            }

            lastTotalCpuTime = totalCpuTimes[0];
            lastProcessCpuTime = readProcessCpuTime();
            lastIdleCpuTime = totalCpuTimes[1];
            return;
        }
        // give up this collect if catch exception
        long newTotalCpuTime = totalCpuTimes[0];
        long newProcessCpuTime = readProcessCpuTime();
        long newIdleCpuTime = totalCpuTimes[1];
        if (newTotalCpuTime == -1
                || newProcessCpuTime == -1) {
            logger.error("get total cpu time error");
            return;
        }
        if (newProcessCpuTime <= lastProcessCpuTime
                || newTotalCpuTime <= lastTotalCpuTime) {
            return;
        }
        // app cpu rate
        appCpuRate = (int) Math.ceil((float) (newProcessCpuTime -
                lastProcessCpuTime) * 100 / (newTotalCpuTime - lastTotalCpuTime));
        if (appCpuRate < 0) {
            appCpuRate = 0;
        }
        if (appCpuRate > 100) {
            appCpuRate = 100;
        }
        // system cpu rate
        systemCpuRate = (int) Math.ceil(
                (float) (newTotalCpuTime - lastTotalCpuTime - (newIdleCpuTime - lastIdleCpuTime)) *
                        100 / (newTotalCpuTime - lastTotalCpuTime));
        if (systemCpuRate < 0) {
            systemCpuRate = 0;
        }
        if (systemCpuRate > 100) {
            systemCpuRate = 100;
        }
        // set the last time sample
        lastTotalCpuTime = newTotalCpuTime;
        lastProcessCpuTime = newProcessCpuTime;
        lastIdleCpuTime = newIdleCpuTime;
    }

    /**
     * read the app cpu rate from the output of top
     */
    private void updateCpuStateFromTop() {
        // Runs top once and scans its output for the first line containing this process's pid as a
        // substring. From that line it takes a percent value, or failing that a bare number, and
        // stores it truncated in appCpuRate. Any throwable is logged and appCpuRate keeps its old
        // value.
        InputStream in = null;
        InputStreamReader reader = null;
        BufferedReader buffer = null;
        String[] cpuInfo = null;
        try {
            // run top once and read its output
            Process process = Runtime.getRuntime().exec("top -n 1");
            in = process.getInputStream();
            reader = new InputStreamReader(in, CHARSET_NAME);
            buffer = new BufferedReader(reader, 120);
            String matchValue = null;
            String line;
            while ((line = buffer.readLine()) != null) {
                // process ID
                if (line.contains(String.valueOf(android.os.Process.myPid()))) {
                    // split the CPU value
                    if (line.contains("R")) {
                        // The line is split at every occurrence of the state letter R, or S if
                        // there is no R. Only the text before the first occurrence and the text
                        // after it are used.
                        cpuInfo = line.split("R");
                    } else if (line.contains("S")) {
                        cpuInfo = line.split("S");
                    }
                    if (cpuInfo != null && cpuInfo.length >= 2) {
                        String first = cpuInfo[0].trim();
                        String second = cpuInfo[1].trim();
                        // If the text before the letter holds a percent sign, the first percent
                        // value there is used with the sign removed. Otherwise the first number
                        // after the letter is used.
                        if (first.contains("%")) {
                            Matcher percentMatcher = cpuPercentPattern.matcher(first);
                            if (percentMatcher.find()) {
                                matchValue = percentMatcher.group().trim().replace("%", "");
                            }
                        } else {
                            Matcher timeMatcher = cpuTimePattern.matcher(second);
                            if (timeMatcher.find()) {
                                matchValue = timeMatcher.group().trim();
                            }
                        }
                        // validate cpu
                        if (!CommonUtils.isEmpty(matchValue) && CommonUtils.isNumber(matchValue)) {
                            // Example: a match of "5.2" becomes 5. The loop stops at the first
                            // line that gives a numeric value.
                            appCpuRate = (int) Float.parseFloat(matchValue);
                            break;
                        }
                    }
                }

            }
        } catch (Throwable e) {
            logger.logException("getCpuState is error use exec top type", e);
        } finally {
            // Closes the buffered reader, the stream reader and the raw stream.
            CommonUtils.closeQuietly(buffer, reader, in);
        }
    }

    /**
     * Runs the constructor's battery receiver registration and the permission-gated location
     * observer registration together. The receiver guard prevents a second receiver, and a failure
     * in observer registration is swallowed.
     */
    private void registerListeners() {
        // battery receiver
        if (!receiverRegistered) {
            batteryReceiver = new BatteryReceiver(this);
            context.registerReceiver(batteryReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            receiverRegistered = true;
        }
        // register GPS status change observer
        if (CommonUtils.hasPermission(
                AppUtils.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            try {
                if (resolver == null) {
                    resolver = AppUtils.getAppContext().getContentResolver();
                }
                ensureLocationManager();
                if (resolver != null && locationObserver != null) {
                    resolver.registerContentObserver(Settings.Secure
                                    .getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED),
                            false, locationObserver);
                    observerRegistered = true;
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
