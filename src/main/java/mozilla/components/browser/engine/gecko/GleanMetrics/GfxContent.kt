/*
 * Declares two timing-distribution metrics in the "gfx.content" category, each built on first
 * access through a lazy delegate and recorded in milliseconds. Both have ping lifetime and are
 * sent in the "metrics" ping, so their samples are cleared once that ping is sent.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

/**
 * Paint time metrics of the "gfx.content" category, in milliseconds.
 */
object GfxContent {

    /**
     * The JvmName makes Java callers see the getter as paintTime() instead of getPaintTime().
     */
    @get:JvmName("paintTime")
    val paintTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,

            category = "gfx.content",
            lifetime = Lifetime.Ping,

            name = "paint_time",
            sendInPings = listOf("metrics"),

            timeUnit = TimeUnit.Millisecond
        )
    }

    /**
     * Configured the same way as paintTime; only the metric name differs.
     */
    @get:JvmName("fullPaintTime")
    val fullPaintTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,

            category = "gfx.content",
            lifetime = Lifetime.Ping,

            name = "full_paint_time",
            sendInPings = listOf("metrics"),

            timeUnit = TimeUnit.Millisecond
        )
    }
}
