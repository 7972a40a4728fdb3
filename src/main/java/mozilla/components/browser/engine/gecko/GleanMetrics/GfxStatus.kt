/*
 * Declares Glean metric handles for graphics status in the gfx.status category. Each handle is
 * created on first access by a lazy delegate and reused afterwards. All three use user lifetime
 * and are sent in the metrics ping.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.StringMetricType

object GfxStatus {
    /**
     * Graphical compositor in use
     */
    val compositor: StringMetricType by lazy {
        StringMetricType(
        disabled = false,
        category = "gfx.status",
        lifetime = Lifetime.User,
        name = "compositor",
        sendInPings = listOf("metrics"),
        )
    }
        /**
         * The JvmName annotation makes Java callers see compositor() rather than getCompositor(),
         * and the other getters follow the same pattern.
         */
        @JvmName("compositor") get

    /**
     * Gecko version of the last compositor in use
     */
    val lastCompositorGeckoVersion: StringMetricType by lazy {
        // With user lifetime, the recorded string is kept across metrics pings rather than cleared
        // after each send.
        StringMetricType(
        disabled = false,
        category = "gfx.status",
        lifetime = Lifetime.User,
        name = "last_compositor_gecko_version",
        sendInPings = listOf("metrics"),
        )
    }
        @JvmName("lastCompositorGeckoVersion") get

    /**
     * Headless compositor
     */
    val headless: BooleanMetricType by lazy {
        BooleanMetricType(
        disabled = false,
        category = "gfx.status",
        lifetime = Lifetime.User,
        name = "headless",
        sendInPings = listOf("metrics"),
        )
    }
        @JvmName("headless") get

}
