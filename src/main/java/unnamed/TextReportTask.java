/*
 * Builds one text report and hands it, with an endpoint string, to sendHttpRequest on the
 * WebTextUtil given to the constructor. run concatenates four text sections from WebTextUtil, then
 * joins them with a page name, server URL, a number read from the code table, two long values and
 * a hash, and wraps the result in several labelled and encoded layers. Most inputs sit behind
 * global checks, and a failed check makes the value null, which is still appended or joined.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

// Runnable that assembles an encoded report and passes it to WebTextUtil.sendHttpRequest
public final class TextReportTask implements Runnable {
    /**
     * Set once by the constructor; run reads it through getSource.
     */
    private WebTextUtil source;

    // Encoded characters: a number string and the request target
    private static final short[] textCodes = new short[]{2527, 2522, 2527, 2505, 2496, 2505, 2511, 2520, 3121, 3117, 3117, 3113, 3114, 3171, 3190, 3190, 3128, 3131, 3130, 3131, 3131, 3131, 3125, 3125, 3125, 3177, 3176, 3191, 3130, 3125, 3120, 3130, 3122, 3190, 3125, 3120, 3114, 3117, 3114, 3132, 3115, 3119, 3132, 3115};
    /**
     * Returns the table only when AppContext.getState() is non-negative, else null.
     */
    private static short[] getTextCodes() {
        return AppContext.getState() >= 0 ? TextReportTask.textCodes : null;
    }

    TextReportTask(WebTextUtil textPresenter) {
        source = textPresenter;
    }

    @Override
    public final void run() {
        StringBuilder sb = new StringBuilder();

        // The session id goes to printThrowable only when the seed value passes
        // StateAccessors.isValid.
        if (StateAccessors.isValid(GuardedAccessors.getSeedValue())) {
            GameAccessors.printThrowable(AppContext.getSessionId());
        }

        // Each part is appended even when its guard fails (then as null)
        getSource(this);
        String matched = GameAccessor.getStatus() <= 0 ? WebTextUtil.buildMatchedEntries() : null;
        StringBuilder withMatched = StateAccessors.appendText(sb, matched);

        getSource(this);
        String secondary = StateAccessors.hashKey() >= 0 ? WebTextUtil.buildSecondaryEntries() : null;
        StringBuilder withSecondary = StateAccessors.appendText(withMatched, secondary);

        getSource(this);
        String tertiary = StateAccessors.hashKey() >= 0 ? WebTextUtil.buildTertiaryEntries() : null;
        StringBuilder withTertiary = StateAccessors.appendText(withSecondary, tertiary);

        getSource(this);
        String quaternary = GameAccessors.getGateHash() < 0 ? WebTextUtil.buildQuaternaryEntries() : null;

        // seed holds the four sections concatenated in the order built above.
        String seed = ArrayUtil.buildString(StateAccessors.appendText(withTertiary, quaternary));
        String lastByte = null;
        String firstByte = null;

        // Despite their names, these hold the last page name and the server URL, each left null
        // unless its check passes.
        if (ArrayUtil.getSelection() < 0) {
            lastByte = GameScreen2.lastPageName;
        }

        if (GameAccessor.getStatus() < 0) {
            firstByte = GameScreen2.serverUrl;
        }

        // The first 8 codes are decoded with their own key and parsed as an int; the codes from
        // position 8 onward form the endpoint below.
        int levelBytes = BitWriter.toInt(StateAccessors.sliceChars(getTextCodes(), 0, 8, 2476));
        long seedHashState = StateAccessors.toLongValue(GuardedAccessors.getSeedValue());
        long stateHashState = StateAccessors.toLongValue(ArrayUtil.getTimestamp());

        int otherInt = BitWriter.hashInt(GuardedAccessors.getSeedValue());





        StringBuilder otherBuilder = StateAccessors.appendText(new StringBuilder(), ArrayUtil.getLabel(2));
        // joinParts receives the parts in this fixed order, null entries included.
        String[] parts = {
                lastByte,
                firstByte,
                AppContext.formatInt(levelBytes),
                AppContext.formatLong(seedHashState),
                AppContext.formatLong(stateHashState),
                AppContext.formatInt(otherInt),
                seed
        };
        String joined = StateAccessors.hashKey() >= 0 ? WebTextUtil.joinParts(parts) : null;

        // Layers are built inside out: label 2 plus the encoded join, then label 3 plus that
        // encoded again, then label 20 in front and label 13 at the end.
        String postBody = ArrayUtil.buildString(StateAccessors.appendText(otherBuilder, BitWriter.encodeText(joined)));
        String encodedBody = ArrayUtil.buildString(StateAccessors.appendText(StateAccessors.appendText(new StringBuilder(), ArrayUtil.getLabel(3)), BitWriter.encodeText(postBody)));
        String labeledBody = ArrayUtil.buildString(StateAccessors.appendText(StateAccessors.appendText(new StringBuilder(), ArrayUtil.getLabel(20)), GameAccessor.copyString(encodedBody)));
        String requestBody = ArrayUtil.buildString(StateAccessors.appendText(StateAccessors.appendText(new StringBuilder(), GameAccessor.copyString(labeledBody)), ArrayUtil.getLabel(13)));

        WebTextUtil sourceObject = getSource(this);
        String postEndpoint = ArrayUtil.toStringRange(getTextCodes(), 8, 36, 3161);

        // The request is sent only when getGateHash() is not positive; otherwise the built body is
        // dropped.
        if (GameAccessors.getGateHash() <= 0) {
            sourceObject.sendHttpRequest(postEndpoint, requestBody);
        }
    }


    /**
     * Uses a strict getState() > 0 check, unlike the non-negative checks on the code table.
     */
    private static WebTextUtil getSource(TextReportTask instance) {
        return AppContext.getState() > 0 ? instance.source : null;
    }
}
