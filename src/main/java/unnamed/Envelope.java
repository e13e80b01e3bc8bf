/*
 * Top-level message, a list of Payloads that EnvelopeEncoder writes as field 1.
 */
package unnamed;

import java.util.List;

public abstract class Envelope {
    public abstract List<Payload> getPayloads();
}
