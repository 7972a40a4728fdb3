/*
 * Declares three millisecond timing distributions under "performance.interaction", named for
 * keypress and mouseup-click present latency and for the tab switch composite. Each is built
 * lazily on first read and sent in the metrics ping.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

/**
 * Metrics about interaction performance.
 */
internal object PerformanceInteraction {

    @get:JvmName("keypressPresentLatency")
    val keypressPresentLatency: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.interaction",
            lifetime = Lifetime.Ping,
            name = "keypress_present_latency",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("mouseupClickPresentLatency")
    val mouseupClickPresentLatency: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.interaction",
            lifetime = Lifetime.Ping,
            name = "mouseup_click_present_latency",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    /**
     * This metric shares its unit, lifetime and ping with the two latency metrics above, so only
     * its name distinguishes it in reports.
     */
    @get:JvmName("tabSwitchComposite")
    val tabSwitchComposite: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.interaction",
            lifetime = Lifetime.Ping,
            name = "tab_switch_composite",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

}
