/*
 * Translates the name of a Gecko telemetry probe into the Glean metric object that records the
 * same data, with one lookup function for each metric kind: histograms, categorical probes, and
 * boolean, string and quantity scalars. Each function is a single when over exact, case-sensitive
 * string matches and returns null for any name it does not list. A caller therefore picks the
 * function by the kind of sample it holds and must treat null as a probe with no mapping. The
 * object holds no state of its own, and each lookup reads only the metric objects it names, so the
 * functions may be called in any order.
 */
package mozilla.components.browser.engine.gecko.GleanMetrics

import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.HistogramBase
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.QuantityMetricType
import mozilla.telemetry.glean.private_.StringMetricType

/**
 * The mapping for the gecko metrics to the corresponding metrics in Glean.
 */

internal object GleanGeckoMetricsMapping {
    /**
     * Resolves histogram probes, whose names are upper-case identifiers such as GC_MS, to
     * HistogramBase instances. Matching is plain String equality, so getHistogram("GC_MS") yields
     * JavascriptGc.totalTime, while "gc_ms" or "GC_MS " with a trailing space falls to the else
     * branch and returns null. Branch order has no effect unless a name is listed twice, in which
     * case only its first branch could ever match. The checkerboard branches call a function
     * instead of reading a property, and that call runs only when its own name matches, on every
     * such lookup. The Suppress annotation silences the length and complexity lint checks that
     * this flat table would otherwise trigger.
     */
    @Suppress("LongMethod", "ComplexMethod")
    fun getHistogram(geckoMetricName: String): HistogramBase? = when (geckoMetricName) {
        "PERF_REQUEST_ANIMATION_CALLBACK_NON_PAGELOAD_MS" -> PerformanceResponsiveness.reqAnimFrameCallback
        "FX_NUMBER_OF_UNIQUE_SITE_ORIGINS_PER_DOCUMENT" -> Geckoview.perDocumentSiteOrigins
        "PERF_PAGE_LOAD_TIME_FROM_RESPONSESTART_MS" -> PerformancePageload.loadTimeResponsestart
        "JS_PAGELOAD_GC_MS" -> JavascriptPageload.gcTime
        "CHECKERBOARD_DURATION" -> GfxCheckerboard.duration()
        "JS_PAGELOAD_BASELINE_COMPILE_MS" -> JavascriptPageload.baselineCompileTime
        "PERF_PAGE_LOAD_TIME_MS" -> PerformancePageload.loadTime
        "CONTENT_FRAME_TIME_WITHOUT_RESOURCE_UPLOAD" -> GfxContentFrameTime.withoutResourceUpload
        "PERF_FIRST_CONTENTFUL_PAINT_FROM_RESPONSESTART_MS" -> PerformancePageload.fcpResponsestart
        "TIME_TO_DOM_CONTENT_LOADED_START_MS" -> PerformanceTime.domContentLoadedStart
        "TIME_TO_DOM_CONTENT_LOADED_END_MS" -> PerformanceTime.domContentLoadedEnd
        "SCROLL_PRESENT_LATENCY" -> Gfx.scrollPresentLatency
        "JS_PAGELOAD_EXECUTION_MS" -> JavascriptPageload.executionTime
        "HTTP_PAGE_OPEN_TO_FIRST_FROM_CACHE_V2" -> Network.firstFromCache
        "HTTP_PAGE_DNS_ISSUE_TIME" -> Network.dnsStart
        "TIME_TO_RESPONSE_START_MS" -> PerformanceTime.responseStart
        "GV_STARTUP_RUNTIME_MS" -> Geckoview.startupRuntime
        "DESERIALIZE_BYTES" -> PerformanceCloneDeserialize.size
        "DESERIALIZE_ITEMS" -> PerformanceCloneDeserialize.items
        "KEYPRESS_PRESENT_LATENCY" -> PerformanceInteraction.keypressPresentLatency
        "WEBFONT_DOWNLOAD_TIME_AFTER_START" -> Network.fontDownloadEnd
        "JS_PAGELOAD_XDR_ENCODING_MS" -> JavascriptPageload.xdrEncodeTime
        "MOUSEUP_FOLLOWED_BY_CLICK_PRESENT_LATENCY" -> PerformanceInteraction.mouseupClickPresentLatency
        "TIME_TO_DOM_INTERACTIVE_MS" -> PerformanceTime.domInteractive
        "CONTENT_FRAME_TIME" -> GfxContentFrameTime.fromPaint
        "CONTENT_FRAME_TIME_VSYNC" -> GfxContentFrameTime.fromVsync
        "NETWORK_CACHE_V2_HIT_TIME_MS" -> Network.cacheHitTime
        "HTTP_PAGE_TCP_CONNECTION_2" -> Network.tcpConnection
        "GC_MARK_ROOTS_US" -> JavascriptGc.markRootsTime
        "GC_MS" -> JavascriptGc.totalTime
        "DESERIALIZE_US" -> PerformanceCloneDeserialize.time
        "GV_PAGE_LOAD_MS" -> Geckoview.pageLoadTime
        "PERF_REQUEST_ANIMATION_CALLBACK_PAGELOAD_MS" -> PerformancePageload.reqAnimFrameCallback
        "PERF_DOM_CONTENT_LOADED_FROM_RESPONSESTART_MS" -> PerformancePageload.dclResponsestart
        "CHECKERBOARD_PEAK" -> GfxCheckerboard.peakPixelCount()
        "TIME_TO_LOAD_EVENT_END_MS" -> PerformanceTime.loadEventEnd
        "PERF_DOM_CONTENT_LOADED_MS" -> PerformancePageload.dcl
        "GV_CONTENT_PROCESS_LIFETIME_MS" -> Geckoview.contentProcessLifetime
        "TIME_TO_LOAD_EVENT_START_MS" -> PerformanceTime.loadEventStart
        "TIME_TO_DOM_COMPLETE_MS" -> PerformanceTime.domComplete
        "CONTENT_FRAME_TIME_WITHOUT_UPLOAD" -> GfxContentFrameTime.withoutUpload
        "GC_MINOR_US" -> JavascriptGc.minorTime
        "GC_SLICE_MS" -> JavascriptGc.sliceTime
        "TIME_TO_NON_BLANK_PAINT_MS" -> PerformancePage.nonBlankPaint
        "PERF_FIRST_CONTENTFUL_PAINT_MS" -> PerformancePageload.fcp
        "FX_NUMBER_OF_UNIQUE_SITE_ORIGINS_ALL_TABS" -> Geckoview.documentSiteOrigins
        "CONTENT_PAINT_TIME" -> GfxContent.paintTime
        "TELEMETRY_TEST_STREAMING" -> TestGleanGeckoview.streaming
        "JS_PAGELOAD_PARSE_MS" -> JavascriptPageload.parseTime
        "GC_PREPARE_MS" -> JavascriptGc.prepareTime
        "JS_PAGELOAD_PROTECT_MS" -> JavascriptPageload.protectTime
        "JS_PAGELOAD_DELAZIFICATION_MS" -> JavascriptPageload.delazificationTime
        "CONTENT_FRAME_TIME_WITH_SVG" -> GfxContentFrameTime.withSvg
        "CHECKERBOARD_POTENTIAL_DURATION" -> GfxCheckerboard.potentialDuration()
        "HTTP_PAGE_DNS_LOOKUP_TIME" -> Network.dnsEnd
        "WR_FRAMEBUILD_TIME" -> GfxWebrender.framebuildTime
        "GV_PAGE_RELOAD_MS" -> Geckoview.pageReloadTime
        "WR_SCENESWAP_TIME" -> GfxWebrender.sceneswapTime
        "GC_COMPACT_MS" -> JavascriptGc.compactTime
        "TOTAL_CONTENT_PAGE_LOAD_TIME" -> PerformancePage.totalContentPageLoad
        "FX_TAB_SWITCH_COMPOSITE_E10S_MS" -> PerformanceInteraction.tabSwitchComposite
        "WR_SCENEBUILD_TIME" -> GfxWebrender.scenebuildTime
        "GC_SWEEP_MS" -> JavascriptGc.sweepTime
        "CHECKERBOARD_SEVERITY" -> GfxCheckerboard.severity()
        "GV_PAGE_LOAD_PROGRESS_MS" -> Geckoview.pageLoadProgressTime
        "GC_MARK_MS" -> JavascriptGc.markTime
        "COMPOSITE_TIME" -> Gfx.compositeTime
        "CONTENT_FULL_PAINT_TIME" -> GfxContent.fullPaintTime
        "HTTP_PAGE_TLS_HANDSHAKE" -> Network.tlsHandshake

        else -> null
    }

    /**
     * Maps categorical probes to labeled counters rather than histograms, so the Glean side is a
     * LabeledMetricType whose entries are CounterMetricType. For example, "AVIF_DECODER" returns
     * Avif.decoder, but a name missing from this table returns null even if getHistogram accepts
     * it, such as "CONTENT_FRAME_TIME".
     */
    @Suppress("LongMethod", "ComplexMethod")
    fun getCategoricalMetric(geckoMetricName: String): LabeledMetricType<CounterMetricType>? =
        when (geckoMetricName) {
            "AVIF_BIT_DEPTH" -> Avif.bitDepth
            "MEDIA_AUDIO_BACKEND" -> MediaAudio.backend
            "AVIF_YUV_COLOR_SPACE" -> Avif.yuvColorSpace
            "CONTENT_FRAME_TIME_REASON" -> GfxContentFrameTime.reason
            "MEDIA_AUDIO_INIT_FAILURE" -> MediaAudio.initFailure
            "AVIF_DECODE_RESULT" -> Avif.decodeResult
            "AVIF_AOM_DECODE_ERROR" -> Avif.aomDecodeError
            "AVIF_DECODER" -> Avif.decoder

            else -> null
        }

    /**
     * Boolean scalars use dotted lower-case names, unlike the histogram and categorical tables.
     * Only "gfx.headless" is listed here, so every other name returns null, including
     * "GFX.HEADLESS".
     */
    @Suppress("LongMethod", "ComplexMethod")
    fun getBooleanScalar(geckoMetricName: String): BooleanMetricType? = when (geckoMetricName) {
        "gfx.headless" -> GfxStatus.headless

        else -> null
    }

    /**
     * Maps string scalars to StringMetricType. The gfx.adapter.* entries call functions on
     * GfxAdapterPrimary, while the gecko.* entries and the other gfx.* entries read properties
     * directly. Sharing the adapter prefix is not enough to match: "gfx.adapter.ram" returns null
     * here and resolves only through getQuantityScalar.
     */
    @Suppress("LongMethod", "ComplexMethod")
    fun getStringScalar(geckoMetricName: String): StringMetricType? = when (geckoMetricName) {
        "gfx.adapter.subsystem_id" -> GfxAdapterPrimary.subsystemId()
        "gfx.feature.webrender" -> GfxFeature.webrender
        "gfx.adapter.driver_date" -> GfxAdapterPrimary.driverDate()
        "gfx.adapter.vendor_id" -> GfxAdapterPrimary.vendorId()
        "gecko.version" -> Geckoview.version
        "gfx.last_compositor_gecko_version" -> GfxStatus.lastCompositorGeckoVersion
        "gfx.adapter.device_id" -> GfxAdapterPrimary.deviceId()
        "gfx.adapter.description" -> GfxAdapterPrimary.description()
        "gfx.compositor" -> GfxStatus.compositor
        "gfx.adapter.driver_version" -> GfxAdapterPrimary.driverVersion()
        "gfx.adapter.driver_files" -> GfxAdapterPrimary.driverFiles()
        "gfx.adapter.driver_vendor" -> GfxAdapterPrimary.driverVendor()
        "gecko.build_id" -> Geckoview.buildId

        else -> null
    }

    /**
     * Maps integer-valued scalars to QuantityMetricType. Of the four branches, only
     * "gfx.adapter.ram" calls a function rather than reading a property. Any name outside the four
     * listed returns null, for example "gfx.display.primary_depth".
     */
    @Suppress("LongMethod", "ComplexMethod")
    fun getQuantityScalar(geckoMetricName: String): QuantityMetricType? = when (geckoMetricName) {
        "gfx.display.count" -> GfxDisplay.count
        "gfx.display.primary_width" -> GfxDisplay.primaryWidth
        "gfx.adapter.ram" -> GfxAdapterPrimary.ram()
        "gfx.display.primary_height" -> GfxDisplay.primaryHeight

        else -> null
    }
}
