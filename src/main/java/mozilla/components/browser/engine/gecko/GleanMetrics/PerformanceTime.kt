package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

/**
 * Page load timing metrics in the "performance.time" category.
 */
object PerformanceTime {

    /**
     * Time at which the first bytes of a page are returned to the client,
     * sent in the metrics ping.
     */
    @get:JvmName("responseStart")
    val responseStart: TimingDistributionMetricType by lazy {
        // Built on first access through lazy, so the metric object is created only when page load
        // timing is first recorded. Category and name together identify the metric, so renaming
        // either starts a separate series.
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.time",
            lifetime = Lifetime.Ping,
            name = "response_start",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    /**
     * Time at which the document becomes interactive, sent in the metrics ping.
     */
     @get:JvmName("domInteractive")
     val domInteractive: TimingDistributionMetricType by lazy {
         // Ping lifetime means recorded samples are held until the metrics ping is sent and are
         // then cleared, so each ping carries only samples since the previous one.
         TimingDistributionMetricType(
             disabled = false,
             category = "performance.time",
             lifetime = Lifetime.Ping,
             name = "dom_interactive",
             sendInPings = listOf("metrics"),
             timeUnit = TimeUnit.Millisecond
         )
     }

    /**
     * Time immediately before the `DOMContentLoaded` event is triggered,
     * sent in the metrics ping.
     */
     @get:JvmName("domContentLoadedStart")
     val domContentLoadedStart: TimingDistributionMetricType by lazy {
         // Paired with dom_content_loaded_end; both use milliseconds so their samples can be
         // compared directly.
         TimingDistributionMetricType(
             disabled = false,
             category = "performance.time",
             lifetime = Lifetime.Ping,
             name = "dom_content_loaded_start",
             sendInPings = listOf("metrics"),
             timeUnit = TimeUnit.Millisecond
         )
     }

    /**
     * Time immediately after the `DOMContentLoaded` event finishes being triggered,
     * sent in the metrics ping.
     */
     @get:JvmName("domContentLoadedEnd")
     val domContentLoadedEnd: TimingDistributionMetricType by lazy {
         // Recorded under a separate name from the start metric, so start and end form two
         // independent distributions.
         TimingDistributionMetricType(
             disabled = false,
             category = "performance.time",
             lifetime = Lifetime.Ping,
             name = "dom_content_loaded_end",
             sendInPings = listOf("metrics"),
             timeUnit = TimeUnit.Millisecond
         )
     }

    /**
     * Time at which the document state changes to complete, sent in the metrics ping.
     */
     @get:JvmName("domComplete")
     val domComplete: TimingDistributionMetricType by lazy {
         // Same category, ping and unit as its siblings; changing the time unit here alone would
         // make its buckets incomparable with the others.
         TimingDistributionMetricType(
             disabled = false,
             category = "performance.time",
             lifetime = Lifetime.Ping,
             name = "dom_complete",
             sendInPings = listOf("metrics"),
             timeUnit = TimeUnit.Millisecond
         )
     }

    /**
     * Time at which the load event is fired, sent in the metrics ping.
     */
     @get:JvmName("loadEventStart")
     val loadEventStart: TimingDistributionMetricType by lazy {
         // Paired with load_event_end.
         TimingDistributionMetricType(
             disabled = false,
             category = "performance.time",
             lifetime = Lifetime.Ping,
             name = "load_event_start",
             sendInPings = listOf("metrics"),
             timeUnit = TimeUnit.Millisecond
         )
     }

    /**
     * Time immediately after the load event finishes being triggered, sent in the metrics ping.
     */
     @get:JvmName("loadEventEnd")
     val loadEventEnd: TimingDistributionMetricType by lazy {
         // Last metric in the load sequence, recorded in milliseconds like the rest.
         TimingDistributionMetricType(
             disabled = false,
             category = "performance.time",
             lifetime = Lifetime.Ping,
             name = "load_event_end",
             sendInPings = listOf("metrics"),
             timeUnit = TimeUnit.Millisecond
         )
     }
}
