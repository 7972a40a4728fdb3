/*
 * Defines lazily created Glean timing distribution handles for WebRender scene building, scene
 * swapping and frame building. All three are in the gfx.webrender category and sent in the metrics
 * ping. Each handle is built once, on the first read of its property, and the JvmName getters give
 * Java methods the same names as the properties.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

object GfxWebrender {
    /**
     * Time spent building scenes, in milliseconds.
     */
    val scenebuildTime: TimingDistributionMetricType by lazy {
        // Ping lifetime means samples are cleared once the metrics ping carrying them is sent, so
        // each ping holds only the timings recorded since the previous one, bucketed in
        // milliseconds.
        TimingDistributionMetricType(
        disabled = false,
        category = "gfx.webrender",
        lifetime = Lifetime.Ping,
        name = "scenebuild_time",
        sendInPings = listOf("metrics"),
        timeUnit = TimeUnit.Millisecond,
        )
    }
        @JvmName("scenebuildTime") get

    /**
     * Time spent swapping scenes, in milliseconds.
     */
    val sceneswapTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
        disabled = false,
        category = "gfx.webrender",
        lifetime = Lifetime.Ping,
        name = "sceneswap_time",
        sendInPings = listOf("metrics"),
        timeUnit = TimeUnit.Millisecond,
        )
    }
        @JvmName("sceneswapTime") get

    /**
     * How much time is spent building frames.
     */
    val framebuildTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
        disabled = false,
        category = "gfx.webrender",
        lifetime = Lifetime.Ping,
        name = "framebuild_time",
        sendInPings = listOf("metrics"),
        timeUnit = TimeUnit.Millisecond,
        )
    }
        @JvmName("framebuildTime") get

}
