/*
 * Defines one lazily created timing distribution metric, req_anim_frame_callback under
 * performance.responsiveness, sent in the metrics ping in milliseconds.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

/**
 * Timing distribution metrics in the performance.responsiveness category.
 */
object PerformanceResponsiveness {
    @get:JvmName("reqAnimFrameCallback")
    val reqAnimFrameCallback: TimingDistributionMetricType by lazy {
        // The category keeps it separate from the same-named metric in PerformancePageload, even
        // though every other argument matches.
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.responsiveness",
            lifetime = Lifetime.Ping,
            name = "req_anim_frame_callback",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

}
