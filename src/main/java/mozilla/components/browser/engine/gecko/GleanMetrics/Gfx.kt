package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

/**
 * Metrics for the "gfx" category, sent in the "metrics" ping and cleared after each send.
 */
object Gfx {
    /**
     * Time taken in a frame composite.
     */
    @get:JvmName("compositeTime")
    val compositeTime by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "gfx",
            lifetime = Lifetime.Ping,
            name = "composite_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
    /**
     * The amount of time that elapses between a smooth scroll starting and
     * a frame containing that scrolling work being chosen for presentation.
     */
    @get:JvmName("scrollPresentLatency")
    val scrollPresentLatency by lazy {
        // Recorded in milliseconds; samples shorter than one millisecond lose precision at this
        // unit.
        TimingDistributionMetricType(
            disabled = false,
            category = "gfx",
            lifetime = Lifetime.Ping,
            name = "scroll_present_latency",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
}
