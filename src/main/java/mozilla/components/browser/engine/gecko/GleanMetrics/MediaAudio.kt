/*
 * Defines two labeled counters for media audio: one counts initialization failures under the
 * labels "first" and "other", the other counts audio backends from a fixed list of names. Each
 * labeled metric wraps a private plain counter that serves as the template for its per-label
 * counters.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.Lifetime

internal object MediaAudio {

    /**
     * Built eagerly when the object initializes, unlike the lazy wrapper, and repeats the
     * wrapper's category, name, lifetime and ping.
     */
    private val initFailureLabel = CounterMetricType(
        disabled = false,
        category = "media.audio",
        lifetime = Lifetime.Ping,
        name = "init_failure",
        sendInPings = listOf("metrics"),
    )
    /**
     * There is no JvmName here, so Java callers use getInitFailure().
     */
    val initFailure: LabeledMetricType<CounterMetricType> by lazy {
        LabeledMetricType(
            disabled = false,
            category = "media.audio",
            lifetime = Lifetime.Ping,
            name = "init_failure",
            sendInPings = listOf("metrics"),
            subMetric = initFailureLabel,
            labels = setOf(
                "first",
                "other",
            ),
        )
    }

    private val backendLabel = CounterMetricType(
        disabled = false,
        category = "media.audio",
        lifetime = Lifetime.Ping,
        name = "backend",
        sendInPings = listOf("metrics"),
    )
    /**
     * Fourteen labels are accepted, and each one counts separately.
     */
    val backend: LabeledMetricType<CounterMetricType> by lazy {
        LabeledMetricType(
            disabled = false,
            category = "media.audio",
            lifetime = Lifetime.Ping,
            name = "backend",
            sendInPings = listOf("metrics"),
            subMetric = backendLabel,
            labels = setOf(
                "aaudio",
                "alsa",
                "audiounit",
                "audiounit_rust",
                "jack",
                "opensl",
                "oss",
                "pulse",
                "pulse_rust",
                "sndio",
                "sun",
                "unknown",
                "wasapi",
                "winmm",
            ),
        )
    }
}
