/*
 * Declares three metrics under "performance.clone.deserialize", one each for byte size, item count
 * and duration. Each is created lazily on first read and reported in the metrics ping.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.CustomDistributionMetricType
import mozilla.telemetry.glean.private_.HistogramType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.MemoryDistributionMetricType
import mozilla.telemetry.glean.private_.MemoryUnit
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

/**
 * Metrics about the clone deserialization step.
 */
internal object PerformanceCloneDeserialize {

    @get:JvmName("size")
    val size: MemoryDistributionMetricType by lazy {
        MemoryDistributionMetricType(
            disabled = false,
            category = "performance.clone.deserialize",
            lifetime = Lifetime.Ping,
            name = "size",
            sendInPings = listOf("metrics"),
            memoryUnit = MemoryUnit.Byte
        )
    }

    /**
     * A custom distribution with 50 exponential buckets from 1 to 2147483646, one below
     * Int.MAX_VALUE. The buckets widen on a log scale, so small counts are told apart finely and
     * large counts share coarse buckets.
     */
    @get:JvmName("items")
    val items: CustomDistributionMetricType by lazy {
        CustomDistributionMetricType(
            disabled = false,
            category = "performance.clone.deserialize",
            lifetime = Lifetime.Ping,
            name = "items",
            sendInPings = listOf("metrics"),
            rangeMin = 1L,
            rangeMax = 2147483646L,
            bucketCount = 50,
            histogramType = HistogramType.Exponential
        )
    }

    @get:JvmName("time")
    val time: TimingDistributionMetricType by lazy {
        // Recorded in microseconds, unlike the millisecond timings in the other metric groups, so
        // its samples must be converted before being compared with them.
        TimingDistributionMetricType(
            disabled = false,
            category = "performance.clone.deserialize",
            lifetime = Lifetime.Ping,
            name = "time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Microsecond
        )
    }

}
