/*
 * Declares Glean timing distribution metrics for the phases of JavaScript garbage collection, all
 * under the "javascript.gc" category. Each property is its own metric, built once on first access,
 * with Ping lifetime and sent only in the "metrics" ping. Callers record durations into whichever
 * phase metric they need, and the properties share no state. Most phases use milliseconds, but
 * minor_time and mark_roots_time use microseconds.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

object JavascriptGc {
    /**
     * With JvmName, Java callers see a getter named totalTime instead of getTotalTime, and every
     * property here follows the same pattern.
     */
    @get:JvmName("totalTime")
    val totalTime: TimingDistributionMetricType by lazy {
        // Kotlin lazy waits to build the metric until it is first read. In its default
        // synchronized mode, every later read returns that same instance.
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.gc",
            lifetime = Lifetime.Ping,
            name = "total_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
    @get:JvmName("minorTime")
    val minorTime: TimingDistributionMetricType by lazy {
        // This metric uses microseconds, not milliseconds, so its values are not on the same scale
        // as total_time's unless the units are converted.
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.gc",
            lifetime = Lifetime.Ping,
            name = "minor_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Microsecond
        )
    }
    @get:JvmName("prepareTime")
    val prepareTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.gc",
            lifetime = Lifetime.Ping,
            name = "prepare_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
    @get:JvmName("markRootsTime")
    val markRootsTime: TimingDistributionMetricType by lazy {
        // Like minor_time, this metric is in microseconds, so changing either unit changes the
        // scale of the data it reports.
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.gc",
            lifetime = Lifetime.Ping,
            name = "mark_roots_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Microsecond
        )
    }
    @get:JvmName("markTime")
    val markTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.gc",
            lifetime = Lifetime.Ping,
            name = "mark_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
    @get:JvmName("sweepTime")
    val sweepTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.gc",
            lifetime = Lifetime.Ping,
            name = "sweep_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
    @get:JvmName("compactTime")
    val compactTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.gc",
            lifetime = Lifetime.Ping,
            name = "compact_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
    @get:JvmName("sliceTime")
    val sliceTime: TimingDistributionMetricType by lazy {
        // The category and name strings identify this metric in the sent ping, so renaming the
        // Kotlin property leaves them unaffected.
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.gc",
            lifetime = Lifetime.Ping,
            name = "slice_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
}
