/*
 * Declares one lazily built timing-distribution metric, counted in nanoseconds, for the metrics
 * ping and created with disabled set to true.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

object TestGleanGeckoview {
    /**
     * A disabled timing distribution used to test GeckoView streaming.
     */
     @get:JvmName("streaming")
     val streaming: TimingDistributionMetricType by lazy {
         // The lazy delegate builds this object on the first read of the getter and returns that
         // same instance on every later read.
         TimingDistributionMetricType(
             disabled = true,
             category = "test.glean.geckoview",
             lifetime = Lifetime.Ping,
             name = "streaming",
             sendInPings = listOf("metrics"),
             timeUnit = TimeUnit.Nanosecond
         )
     }
}
