/*
 * Declares three quantity metrics in the "gfx.display" category: the display count and the primary
 * display's width and height. Each is built lazily on first access and sent in the "metrics" ping.
 * They have user lifetime, so unlike the ping-lifetime metrics in this package, a value is not
 * reset after each ping and stays until it is set again.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.QuantityMetricType

/**
 * Display metrics of the "gfx.display" category.
 */
object GfxDisplay {

    @get:JvmName("count")
    val count: QuantityMetricType by lazy {
        QuantityMetricType(
            disabled = false,

            category = "gfx.display",
            lifetime = Lifetime.User,

            name = "count",
            sendInPings = listOf("metrics")
        )
    }

    @get:JvmName("primaryWidth")
    val primaryWidth: QuantityMetricType by lazy {
        QuantityMetricType(
            disabled = false,

            category = "gfx.display",
            lifetime = Lifetime.User,

            name = "primary_width",
            sendInPings = listOf("metrics")
        )
    }

    @get:JvmName("primaryHeight")
    val primaryHeight: QuantityMetricType by lazy {
        QuantityMetricType(
            disabled = false,

            category = "gfx.display",
            lifetime = Lifetime.User,

            name = "primary_height",
            sendInPings = listOf("metrics")
        )
    }
}
