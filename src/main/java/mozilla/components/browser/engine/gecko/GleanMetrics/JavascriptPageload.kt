/*
 * Declares seven timing distribution metrics for JavaScript page-load work, held in one singleton
 * so callers reach each as a property. Every metric shares the category "javascript.pageload",
 * ping lifetime, the "metrics" ping and millisecond units, and they differ only in name. Each is
 * built on first access through a lazy delegate, so a metric that is never read is never
 * constructed.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.Lifetime
import mozilla.telemetry.glean.private_.TimeUnit
import mozilla.telemetry.glean.private_.TimingDistributionMetricType

internal object JavascriptPageload {

    /**
     * The JvmName annotation makes Java callers see a getter named executionTime() rather than
     * getExecutionTime(); every property below repeats this pattern.
     */
    @get:JvmName("executionTime")
    val executionTime: TimingDistributionMetricType by lazy {
        // Kotlin's default lazy is synchronized, so concurrent first reads still share one
        // instance.
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.pageload",
            lifetime = Lifetime.Ping,
            name = "execution_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    /**
     * The name string is the snake_case form of the property and, together with the category,
     * identifies the metric in the ping.
     */
    @get:JvmName("delazificationTime")
    val delazificationTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.pageload",
            lifetime = Lifetime.Ping,
            name = "delazification_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("xdrEncodeTime")
    val xdrEncodeTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.pageload",
            lifetime = Lifetime.Ping,
            name = "xdr_encode_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("baselineCompileTime")
    val baselineCompileTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.pageload",
            lifetime = Lifetime.Ping,
            name = "baseline_compile_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("gcTime")
    val gcTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.pageload",
            lifetime = Lifetime.Ping,
            name = "gc_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    @get:JvmName("parseTime")
    val parseTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.pageload",
            lifetime = Lifetime.Ping,
            name = "parse_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }

    /**
     * To add a metric, repeat this block with a new name and a matching JvmName so the Java
     * getters stay consistent.
     */
    @get:JvmName("protectTime")
    val protectTime: TimingDistributionMetricType by lazy {
        TimingDistributionMetricType(
            disabled = false,
            category = "javascript.pageload",
            lifetime = Lifetime.Ping,
            name = "protect_time",
            sendInPings = listOf("metrics"),
            timeUnit = TimeUnit.Millisecond
        )
    }
}
