/*
 * Declares seven timing distribution metrics in the performance.pageload category, each a lazy
 * property on a singleton object. Each metric object is built once, on first access, under
 * Kotlin's default synchronized lazy mode. All seven go to the metrics ping with ping lifetime and
 * millisecond units, and only the name differs. Several names come in pairs, such as dcl and
 * dcl_responsestart, which are separate metrics and record separately.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

/**
 * Timing distribution metrics in the performance.pageload category.
 */
object PerformancePageload {
    /**
     * Without JvmName the Java getter would be getLoadTime(); the annotation exposes it as
     * loadTime(), and every property in this object follows the same pattern.
     */
    @get:JvmName("loadTime")
    val loadTime: TimingDistributionMetricType by lazy {
        // Lifetime.Ping means recorded samples belong to the next metrics ping and are cleared
        // once it is sent, rather than kept across pings.
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.pageload",
            lifetime = Lifetime.Ping,
            name = "load_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("loadTimeResponsestart")
    val loadTimeResponsestart: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.pageload",
            lifetime = Lifetime.Ping,
            name = "load_time_responsestart",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("dcl")
    val dcl: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.pageload",
            lifetime = Lifetime.Ping,
            name = "dcl",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("dclResponsestart")
    val dclResponsestart: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.pageload",
            lifetime = Lifetime.Ping,
            name = "dcl_responsestart",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("fcp")
    val fcp: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.pageload",
            lifetime = Lifetime.Ping,
            name = "fcp",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("fcpResponsestart")
    val fcpResponsestart: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.pageload",
            lifetime = Lifetime.Ping,
            name = "fcp_responsestart",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    /**
     * Its name matches the property in PerformanceResponsiveness, but the category differs, so the
     * two are distinct metrics, and callers must pick the object that matches the measurement they
     * mean.
     */
    @get:JvmName("reqAnimFrameCallback")
    val reqAnimFrameCallback: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.pageload",
            lifetime = Lifetime.Ping,
            name = "req_anim_frame_callback",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

}
