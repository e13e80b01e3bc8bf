/*
 * Envelope that keeps the given payload list by reference, so later changes to that list show
 * through getPayloads.
 */
package unnamed;

import java.util.List;

public final class EnvelopeValue extends Envelope {
    private final List<Payload> payloads;

    public EnvelopeValue(List<Payload> payloads) {
        this.payloads = payloads;
    }

    @Override
    public List<Payload> getPayloads() {
        return this.payloads;
    }
}
