/*
 * Declares one lazily built string metric, "gfx.feature.webrender", sent in the "metrics" ping.
 * Its application lifetime keeps a recorded value only for the current run of the application.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.StringMetricType

/**
 * Feature metrics of the "gfx.feature" category.
 */
object GfxFeature {

    @get:JvmName("webrender")
    val webrender: StringMetricType by lazy {
        StringMetricType(
            disabled = false,

            category = "gfx.feature",
            lifetime = Lifetime.Application,

            name = "webrender",
            sendInPings = listOf("metrics")
        )
    }
}
