package unnamed;

/**
 * Crashlytics' blocking send of a report (DataTransportCrashlyticsReportSender, whose jar is not
 * served): the transport that ExitToastTask case 27 sends through at the highest priority.
 */
public final class ForcedSenderTask {
    public final TransportImplRef transport;

    /**
     * Only keeps the transport; this class sends nothing itself.
     */
    public ForcedSenderTask(TransportImplRef transport) {
        this.transport = transport;
    }
}
