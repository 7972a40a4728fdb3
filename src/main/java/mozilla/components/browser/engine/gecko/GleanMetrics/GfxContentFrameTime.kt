/*
 * Declares the "gfx.content.frame_time" metrics: five custom distributions and one labeled
 * counter, all with ping lifetime and sent in the "metrics" ping. Each public metric is built
 * lazily on first access. The private reasonLabel counter is built eagerly when the object
 * initializes and acts as the template that reason uses for each label. Four of the distributions
 * share an exponential layout of 50 buckets over 1 to 5000, while fromVsync uses a linear layout
 * over a narrower range.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.CustomDistributionMetricType
import mozilla.telemetry.glean.private_.HistogramType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.Lifetime

/**
 * Content frame time metrics of the "gfx.content.frame_time" category.
 */
object GfxContentFrameTime {

    @get:JvmName("fromPaint")
    val fromPaint: CustomDistributionMetricType by lazy {
        // Exponential buckets widen as values grow, so 50 buckets give fine resolution near 1 and
        // coarse resolution near 5000.
        CustomDistributionMetricType(
            disabled = false,

            category = "gfx.content.frame_time",
            lifetime = Lifetime.Ping,

            name = "from_paint",
            sendInPings = listOf("metrics"),
            rangeMin = 1L,
            rangeMax = 5000L,
            bucketCount = 50,
            histogramType = HistogramType.Exponential
        )
    }

    @get:JvmName("fromVsync")
    val fromVsync: CustomDistributionMetricType by lazy {
        // Linear buckets are evenly spaced between 8 and 792, so every part of this narrower range
        // gets the same resolution across 100 buckets.
        CustomDistributionMetricType(
            disabled = false,

            category = "gfx.content.frame_time",
            lifetime = Lifetime.Ping,

            name = "from_vsync",
            sendInPings = listOf("metrics"),
            rangeMin = 8L,
            rangeMax = 792L,
            bucketCount = 100,
            histogramType = HistogramType.Linear
        )
    }

    @get:JvmName("withSvg")
    val withSvg: CustomDistributionMetricType by lazy {
        // Same range, bucket count and exponential layout as fromPaint; only the name differs.
        CustomDistributionMetricType(
            disabled = false,

            category = "gfx.content.frame_time",
            lifetime = Lifetime.Ping,

            name = "with_svg",
            sendInPings = listOf("metrics"),
            rangeMin = 1L,
            rangeMax = 5000L,
            bucketCount = 50,
            histogramType = HistogramType.Exponential
        )
    }

    @get:JvmName("withoutResourceUpload")
    val withoutResourceUpload: CustomDistributionMetricType by lazy {
        // Same bucket layout as fromPaint.
        CustomDistributionMetricType(
            disabled = false,

            category = "gfx.content.frame_time",
            lifetime = Lifetime.Ping,

            name = "without_resource_upload",
            sendInPings = listOf("metrics"),
            rangeMin = 1L,
            rangeMax = 5000L,
            bucketCount = 50,
            histogramType = HistogramType.Exponential
        )
    }

    @get:JvmName("withoutUpload")
    val withoutUpload: CustomDistributionMetricType by lazy {
        // Same bucket layout as fromPaint.
        CustomDistributionMetricType(
            disabled = false,

            category = "gfx.content.frame_time",
            lifetime = Lifetime.Ping,

            name = "without_upload",
            sendInPings = listOf("metrics"),
            rangeMin = 1L,
            rangeMax = 5000L,
            bucketCount = 50,
            histogramType = HistogramType.Exponential
        )
    }

    /**
     * This is built without lazy, so it exists as soon as the object initializes. It shares the
     * name "reason" with the labeled metric below and is passed to it as subMetric, so each label
     * gets a counter configured like this one.
     */
    private val reasonLabel = CounterMetricType(
        disabled = false,

        category = "gfx.content.frame_time",
        lifetime = Lifetime.Ping,
        name = "reason",
        sendInPings = listOf("metrics")
    )

    /**
     * Holds the metric specific to each label.
     *
     * The set of valid labels is: "missed_composite", "missed_composite_long",
     * "missed_composite_low", "missed_composite_mid", "no_vsync", "no_vsync_no_id",
     * "on_time", "slow_composite".
     */
    val reason: LabeledMetricType<CounterMetricType> by lazy {
        // Only the eight labels listed are accepted; Glean records values under any other label
        // string in its shared "__other__" label.
        LabeledMetricType<CounterMetricType>(
            disabled = false,
            category = "gfx.content.frame_time",
            lifetime = Lifetime.Ping,
            name = "reason",
            sendInPings = listOf("metrics"),
            subMetric = reasonLabel,
            labels = setOf("missed_composite", "missed_composite_long", "missed_composite_low", "missed_composite_mid", "no_vsync", "no_vsync_no_id", "on_time", "slow_composite")
        )
    }
}
