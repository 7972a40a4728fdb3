/*
 * Declares the telemetry metrics that describe the primary graphics adapter: its name, vendor,
 * device and subsystem ids, memory, and driver files, vendor, version and date. Each metric is a
 * private lazily created property with a public function of the same name that returns it, so
 * callers record values through that function. Every metric shares the category
 * "gfx.adapter.primary", user lifetime and the "metrics" ping, and they differ only in name and in
 * type.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.QuantityMetricType
import mozilla.telemetry.glean.private_.StringMetricType

/**
 * Information about Primary GPU
 */
object GfxAdapterPrimary {

    /**
     * The metric object is built on the first call to description() and then reused. Lifetime.User
     * keeps the recorded value across pings rather than clearing it after each metrics ping is
     * sent.
     */
    private val description by lazy {
        StringMetricType(
            disabled = false,
            category = "gfx.adapter.primary",
            lifetime = Lifetime.User,
            name = "description",
            sendInPings = listOf("metrics")
        )
    }
    /**
     * Product name of GPU
     */
    fun description(): StringMetricType {
        // Returns the same instance on every call, so code anywhere in the app that sets it writes
        // to one shared metric, and the ping reports the latest value set.
        return description
    }

    private val vendorId by lazy {
        StringMetricType(
            disabled = false,
            category = "gfx.adapter.primary",
            lifetime = Lifetime.User,
            name = "vendor_id",
            sendInPings = listOf("metrics")
        )
    }
    /**
     * Id of vendor
     */
    fun vendorId(): StringMetricType {
        return vendorId
    }

    private val deviceId by lazy {
        StringMetricType(
            disabled = false,
            category = "gfx.adapter.primary",
            lifetime = Lifetime.User,
            name = "device_id",
            sendInPings = listOf("metrics")
        )
    }
    /**
     * Id of device
     */
    fun deviceId(): StringMetricType {
        return deviceId
    }

    private val subsystemId by lazy {
        StringMetricType(
            disabled = false,
            category = "gfx.adapter.primary",
            lifetime = Lifetime.User,
            name = "subsystem_id",
            sendInPings = listOf("metrics")
        )
    }
    /**
     * Id of sub system
     */
    fun subsystemId(): StringMetricType {
        return subsystemId
    }

    /**
     * Unlike the other metrics here, ram is a QuantityMetricType, so it holds a single integer
     * rather than text. The unit of that integer is not set by this code.
     */
    private val ram by lazy {
        QuantityMetricType(
            disabled = false,
            category = "gfx.adapter.primary",
            lifetime = Lifetime.User,
            name = "ram",
            sendInPings = listOf("metrics")
        )
    }
    /**
     * Amount of RAM available on GPU
     */
    fun ram(): QuantityMetricType {
        return ram
    }

    /**
     * The four driver metrics, starting here, are built with identical settings apart from the
     * name. The name alone keeps their values apart under the shared category in the ping payload.
     */
    private val driverFiles by lazy {
        StringMetricType(
            disabled = false,
            category = "gfx.adapter.primary",
            lifetime = Lifetime.User,
            name = "driver_files",
            sendInPings = listOf("metrics")
        )
    }
    /**
     * Graphics driver filenames
     */
    fun driverFiles(): StringMetricType {
        return driverFiles
    }

    private val driverVendor by lazy {
        StringMetricType(
            disabled = false,
            category = "gfx.adapter.primary",
            lifetime = Lifetime.User,
            name = "driver_vendor",
            sendInPings = listOf("metrics")
        )
    }
    /**
     * Graphics driver vendor
     */
    fun driverVendor(): StringMetricType {
        return driverVendor
    }

    private val driverVersion by lazy {
        StringMetricType(
            disabled = false,
            category = "gfx.adapter.primary",
            lifetime = Lifetime.User,
            name = "driver_version",
            sendInPings = listOf("metrics")
        )
    }
    /**
     * Graphics driver version
     */
    fun driverVersion(): StringMetricType {
        return driverVersion
    }

    private val driverDate by lazy {
        StringMetricType(
            disabled = false,
            category = "gfx.adapter.primary",
            lifetime = Lifetime.User,
            name = "driver_date",
            sendInPings = listOf("metrics")
        )
    }
    /**
     * Graphics driver date
     */
    fun driverDate(): StringMetricType {
        return driverDate
    }

}
