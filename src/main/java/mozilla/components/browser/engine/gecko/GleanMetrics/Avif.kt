/*
 * Five labeled counters for AVIF decoding, each sent in the metrics ping and cleared with it
 * (Lifetime.Ping). Each public counter is built on first access from a private template counter
 * with the same category and name. Every label asked of it then gets its own counter, copied from
 * that template.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.Lifetime

/**
 * Labeled counters for AVIF image decoding. No label set is given, so each label that the caller
 * picks is counted under its own name.
 */
internal object Avif {

    /**
     * Only a template. LabeledMetricType copies its disabled flag, category, name, lifetime and
     * pings into each per-label counter and never records into it, so its value stays null. The
     * per-label counters report this category and name, so keep them equal to the labeled metric's
     * own.
     */
    private val bitDepthLabel = CounterMetricType(
        disabled = false,
        category = "avif",
        lifetime = Lifetime.Ping,
        name = "bit_depth",
        sendInPings = listOf("metrics"),
    )
    /**
     * Lazy, so the labeled metric and its map of per-label counters come into being on the first
     * read and are shared by every caller after that.
     */
    val bitDepth: LabeledMetricType<CounterMetricType> by lazy {
        LabeledMetricType(
            disabled = false,
            category = "avif",
            lifetime = Lifetime.Ping,
            name = "bit_depth",
            sendInPings = listOf("metrics"),
            subMetric = bitDepthLabel,
        )
    }

    private val yuvColorSpaceLabel = CounterMetricType(
        disabled = false,
        category = "avif",
        lifetime = Lifetime.Ping,
        name = "yuv_color_space",
        sendInPings = listOf("metrics"),
    )
    val yuvColorSpace: LabeledMetricType<CounterMetricType> by lazy {
        LabeledMetricType(
            disabled = false,
            category = "avif",
            lifetime = Lifetime.Ping,
            name = "yuv_color_space",
            sendInPings = listOf("metrics"),
            subMetric = yuvColorSpaceLabel,
        )
    }

    private val decodeResultLabel = CounterMetricType(
        disabled = false,
        category = "avif",
        lifetime = Lifetime.Ping,
        name = "decode_result",
        sendInPings = listOf("metrics"),
    )
    val decodeResult: LabeledMetricType<CounterMetricType> by lazy {
        LabeledMetricType(
            disabled = false,
            category = "avif",
            lifetime = Lifetime.Ping,
            name = "decode_result",
            sendInPings = listOf("metrics"),
            subMetric = decodeResultLabel,
        )
    }

    private val aomDecodeErrorLabel = CounterMetricType(
        disabled = false,
        category = "avif",
        lifetime = Lifetime.Ping,
        name = "aom_decode_error",
        sendInPings = listOf("metrics"),
    )
    val aomDecodeError: LabeledMetricType<CounterMetricType> by lazy {
        LabeledMetricType(
            disabled = false,
            category = "avif",
            lifetime = Lifetime.Ping,
            name = "aom_decode_error",
            sendInPings = listOf("metrics"),
            subMetric = aomDecodeErrorLabel,
        )
    }

    /**
     * The mapping reaches this one by the Gecko name AVIF_DECODER, as the tests show, where
     * "dav1d" counts as itself.
     */
    private val decoderLabel = CounterMetricType(
        disabled = false,
        category = "avif",
        lifetime = Lifetime.Ping,
        name = "decoder",
        sendInPings = listOf("metrics"),
    )
    val decoder: LabeledMetricType<CounterMetricType> by lazy {
        LabeledMetricType(
            disabled = false,
            category = "avif",
            lifetime = Lifetime.Ping,
            name = "decoder",
            sendInPings = listOf("metrics"),
            subMetric = decoderLabel,
        )
    }
}
