/*
 * Takes a one-time snapshot of device, screen, memory, storage, clock and locale facts when
 * constructed, and serializes it to JSON for telemetry. The constructor reads most values from
 * Build, Runtime, StatFs and the default TimeZone and Locale, and the rest from the context object
 * it casts. toJson then writes each non-null field under a snake_case key. All fields are final,
 * so the values reflect the moment the object was built.
 */
package app.telemetry;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import io.adjoe.sdk.e0_2;
import io.adjoe.sdk.g0_2;
import io.adjoe.sdk.x1_2;

import java.io.File;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo implements JsonPayload {
    public final String model;
    public final String brand;
    public final String modelName;
    public final String modelId;
    public final String arch;
    public final Double batteryLevel;
    public final String manufacturer;
    public final String screenResolution;
    public final Integer screenHeightPixels;
    public final Integer screenWidthPixels;
    public final Boolean online;
    public final Boolean charging;
    public final Boolean simulator;
    public final Long memorySize;
    public final Long freeMemory;
    public final Long usableMemory;
    public final Long storageSize;
    public final Long freeStorage;
    public final Long externalStorageSize;
    public final Long externalFreeStorage;
    public final String bootTime;
    public final String timezone;
    public final String language;
    public final Integer processorCount;
    public final String deviceType;

    /**
     * The context must be non-null and an instance of e0_2, or the check and the cast throw. The
     * remaining values come from Build, Runtime, StatFs and the default locale and time zone.
     */
    public DeviceInfo(ContextSource contextSource) {
        Objects.requireNonNull((e0_2) contextSource);
        model = Build.MODEL;
        brand = Build.BRAND;
        modelName = Build.MODEL;
        modelId = Build.ID;
        arch = Build.CPU_ABI;
        e0_2 sdkContext = (e0_2) contextSource;
        batteryLevel = sdkContext.b;
        manufacturer = Build.MANUFACTURER;
        // Resolution is written as width, then "x", then height, so x 1080 and y 2340 give
        // "1080x2340".
        screenResolution = sdkContext.c.x + "x" + sdkContext.c.y;
        screenHeightPixels = sdkContext.c.y;
        screenWidthPixels = sdkContext.c.x;
        online = true;
        charging = sdkContext.d;
        // Flags an emulator whenever the build fingerprint contains "generic" anywhere.
        simulator = Build.FINGERPRINT.contains("generic");
        // These three are the app process's Java heap figures from Runtime (current heap, its free
        // part and the maximum heap), not device-wide RAM.
        memorySize = Runtime.getRuntime().totalMemory();
        freeMemory = Runtime.getRuntime().freeMemory();
        usableMemory = Runtime.getRuntime().maxMemory();
        File dataDirectory = Environment.getDataDirectory();
        StatFs dataStat = new StatFs(dataDirectory.getPath());
        long blockSize = dataStat.getBlockSizeLong();
        // Total internal data storage is block count times block size; for example, 1,000,000
        // blocks of 4096 bytes give 4,096,000,000 bytes.
        storageSize = dataStat.getBlockCountLong() * blockSize;
        freeStorage = g0_2.a();
        // Both external values stay null unless the external storage state is "mounted", and null
        // fields are left out of the JSON.
        Long externalFree = null;
        Long externalSize = null;
        if (Environment.getExternalStorageState().equals("mounted")) {
            File externalDirectory = Environment.getExternalStorageDirectory();
            StatFs externalStat = new StatFs(externalDirectory.getPath());
            blockSize = externalStat.getBlockSizeLong();
            externalSize = externalStat.getBlockCountLong() * blockSize;
        }
        externalStorageSize = externalSize;
        if (Environment.getExternalStorageState().equals("mounted")) {
            File externalDirectory = Environment.getExternalStorageDirectory();
            StatFs externalStat = new StatFs(externalDirectory.getPath());
            // Free external space counts only the blocks available to the app, multiplied by the
            // block size.
            externalFree = externalStat.getBlockSizeLong() * externalStat.getAvailableBlocksLong();
        }
        externalFreeStorage = externalFree;
        // Wall-clock time minus time since boot gives the boot instant in epoch milliseconds:
        // 10,000,000 minus 3,600,000 is 6,400,000. That number is then formatted to a string.
        bootTime = x1_2.f(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        timezone = TimeZone.getDefault().getID();
        language = Locale.getDefault().toString();
        processorCount = Runtime.getRuntime().availableProcessors();
        deviceType = sdkContext.e;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // The model is written under both "name" and "model". Every later key is added only when
        // its field is non-null, so absent values are omitted rather than written as null.
        JSONObject json = new JSONObject().put("name", this.model);
        String brand = this.brand;
        if (brand != null) {
            json.put("family", brand);
        }
        String modelName = this.modelName;
        if (modelName != null) {
            json.put("model", modelName);
        }
        String modelId = this.modelId;
        if (modelId != null) {
            json.put("model_id", modelId);
        }
        String arch = this.arch;
        if (arch != null) {
            json.put("arch", arch);
        }
        Double batteryLevel = this.batteryLevel;
        if (batteryLevel != null) {
            json.put("battery_level", batteryLevel);
        }
        String manufacturer = this.manufacturer;
        if (manufacturer != null) {
            json.put("manufacturer", manufacturer);
        }
        String screenResolution = this.screenResolution;
        if (screenResolution != null) {
            json.put("screen_resolution", screenResolution);
        }
        Integer screenHeightPixels = this.screenHeightPixels;
        if (screenHeightPixels != null) {
            json.put("screen_height_pixels", screenHeightPixels);
        }
        Integer screenWidthPixels = this.screenWidthPixels;
        if (screenWidthPixels != null) {
            json.put("screen_width_pixels", screenWidthPixels);
        }
        Boolean online = this.online;
        if (online != null) {
            json.put("online", online);
        }
        Boolean charging = this.charging;
        if (charging != null) {
            json.put("charging", charging);
        }
        Boolean simulator = this.simulator;
        if (simulator != null) {
            json.put("simulator", simulator);
        }
        Long memorySize = this.memorySize;
        if (memorySize != null) {
            json.put("memory_size", memorySize);
        }
        Long freeMemory = this.freeMemory;
        if (freeMemory != null) {
            json.put("free_memory", freeMemory);
        }
        Long usableMemory = this.usableMemory;
        if (usableMemory != null) {
            json.put("usable_memory", usableMemory);
        }
        Long storageSize = this.storageSize;
        if (storageSize != null) {
            json.put("storage_size", storageSize);
        }
        Long freeStorage = this.freeStorage;
        if (freeStorage != null) {
            json.put("free_storage", freeStorage);
        }
        Long externalStorageSize = this.externalStorageSize;
        if (externalStorageSize != null) {
            json.put("external_storage_size", externalStorageSize);
        }
        Long externalFreeStorage = this.externalFreeStorage;
        if (externalFreeStorage != null) {
            json.put("external_free_storage", externalFreeStorage);
        }
        String bootTime = this.bootTime;
        if (bootTime != null) {
            json.put("boot_time", bootTime);
        }
        String timezone = this.timezone;
        if (timezone != null) {
            json.put("timezone", timezone);
        }
        String language = this.language;
        if (language != null) {
            json.put("language", language);
        }
        Integer processorCount = this.processorCount;
        if (processorCount != null) {
            json.put("processor_count", processorCount);
        }
        String deviceType = this.deviceType;
        if (deviceType != null) {
            json.put("device_type", deviceType);
        }
        return json;
    }
}
