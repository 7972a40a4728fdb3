/*
 * Reads lines until standard input ends, looks up each line's Gecko name through
 * GleanGeckoMetricsMapping, records the line's values into the metric found and prints its
 * identity and held value. Only the metric objects carry state between lines, so repeating a line
 * adds up.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.MetricType

/**
 * The library's start. It plays the engine, handing telemetry in by the engine's own names, one
 * item a line on standard input, and the caller, recording each item into the metric that
 * [GleanGeckoMetricsMapping] gives for the name; then it prints what that metric holds:
 *
 *     histogram NAME N [N...]
 *     categorical NAME LABEL
 *     boolean NAME true|false
 *     string NAME TEXT
 *     quantity NAME N
 */
fun main() {
    for (line in generateSequence(::readLine)) {
        // Trimming first stops a leading space from giving an empty first word. A blank line
        // splits to one empty word, so it is skipped without a message below.
        val words = line.trim().split(Regex("\\s+"))
        if (words.size < 3) {
            if (line.isNotBlank()) println("cannot read: $line")
            continue
        }
        val (kind, name) = words
        val values = words.drop(2)
        // Reset for every line, and only the categorical branch fills it, with the label actually
        // counted: "categorical CONTENT_FRAME_TIME_REASON not_a_reason" prints [__other__].
        var label = ""
        val metric: MetricType<*>? = when (kind) {
            "histogram" -> GleanGeckoMetricsMapping.getHistogram(name)
                ?.also { it.addSamples(values.map(String::toLong).toLongArray()) } as MetricType<*>?
            "categorical" -> GleanGeckoMetricsMapping.getCategoricalMetric(name)
                ?.also { label = "[${it.labelFor(values[0])}]" }?.get(values[0])?.also { it.add() }
            "boolean" -> GleanGeckoMetricsMapping.getBooleanScalar(name)?.also { it.set(values[0].toBooleanStrict()) }
            "string" -> GleanGeckoMetricsMapping.getStringScalar(name)?.also { it.set(values.joinToString(" ")) }
            "quantity" -> GleanGeckoMetricsMapping.getQuantityScalar(name)?.also { it.set(values[0].toLong()) }
            else -> {
                println("cannot read: $line")
                continue
            }
        }
        if (metric == null) println("$kind $name: no metric") else println("$kind $name -> ${metric.category}.${metric.name}$label = ${metric.value}")
    }
}
