/*
 * A node of a parsed TTML subtitle tree, which turns the tree into cues for a given time. getCues
 * first collects active image divs. buildText then walks the active nodes and appends the text
 * found under p elements into one builder per region. While doing so, it records each region's
 * length before and after every node in startCounts and endCounts. resolveStyleChanges uses those
 * recorded spans to apply each node's style, so it must follow buildText for the same time.
 * Finally, image and text cues are positioned from each region's layout.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class TtmlNode {

    private static final String TAG_DIV = "div";
    private static final String TAG_P = "p";
    private static final String TAG_BR = "br";
    private static final String TAG_METADATA = "metadata";

    private static final String ANONYMOUS_REGION_ID = "";

    /**
     * Marks an absent begin or end time; its value equals Long.MIN_VALUE + 1.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * Maps a region id to that region's builder length before this node's children were appended;
     * buildText fills it.
     */
    public final HashMap<String, Integer> startCounts;
    /**
     * Maps a region id to the builder length after this node's children; a different start value
     * marks the span that this node styles.
     */
    public final HashMap<String, Integer> endCounts;

    public List<TtmlNode> children;

    public final String tag;
    public final String text;

    public final long startTimeUs;
    public final long endTimeUs;
    public final TtmlStyle style;
    public final String[] regionIds;
    public final boolean containsText;
    public final String imageRef;
    public final String target;

    public static TtmlNode buildNode(String tag, long startTimeUs, long endTimeUs, TtmlStyle style, String[] regionIds,String target, String imageRef) {
        return new TtmlNode(tag, null, startTimeUs, endTimeUs, style, regionIds, target,imageRef);
    }

    public static TtmlNode buildTextNode(String text) {
        // Text nodes carry no timing, style or region, so they are active at any time and take
        // their region from the parent.
        return new TtmlNode(null, TtmlRenderUtil.applyTextElementSpacePolicy(text), TIME_UNSET, TIME_UNSET, null, null, "",null);
    }

    public TtmlNode(String tag, String text, long startTimeUs, long endTimeUs, TtmlStyle style, String[] regionIds, String target,String imageRef) {
        this.tag = tag;
        this.text = text;
        this.imageRef=imageRef;
        this.style = style;
        this.regionIds = regionIds;
        this.containsText = text != null;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // The target must not be null; an empty target means the node inherits its parent's
        // region.
        Assertions.checkNotNull(target);
        this.target = target;
        startCounts = new HashMap<>();
        endCounts = new HashMap<>();
    }

    public long[] getEventTimes() {
        // The TreeSet returns the times in sorted order without duplicates; these are the moments
        // at which the displayed cues can change.
        TreeSet<Long> eventTimes = new TreeSet<>();
        collectTimes(eventTimes, false);
        long[] eventTimesArray = new long[eventTimes.size()];
        int i = 0;
        for (long eventTimeUs : eventTimes) {
            eventTimesArray[i++] = eventTimeUs;
        }
        return eventTimesArray;
    }

    public boolean isActive(long timeUs) {
        // Start is inclusive and end is exclusive, and an unset bound leaves that side open; for
        // example, start 1000 and end 2000 is active at 1000 but not at 2000.
        return (startTimeUs == TIME_UNSET && endTimeUs == TIME_UNSET)
                || (startTimeUs <= timeUs && endTimeUs == TIME_UNSET)
                || (startTimeUs == TIME_UNSET && timeUs < endTimeUs)
                || (startTimeUs <= timeUs && timeUs < endTimeUs);
    }

    public void addChild(TtmlNode child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }

    public int getChildCount() {
        return children == null ? 0 : children.size();
    }

    public TtmlNode getChild(int index) {
        if (children == null) {
            throw new IndexOutOfBoundsException();
        }
        return children.get(index);
    }

    public final void collectTimes(TreeSet<Long> out, boolean descendsPClipping) {
        // Times are recorded only for p elements, their descendants and divs with an image; an
        // image div's own times do not pass down to its children.
        boolean isPClippingEvent = TAG_P.equals(tag);
        boolean isDivContainingImage = TAG_DIV.equals(tag)&&imageRef!=null;
        if (descendsPClipping || isPClippingEvent || isDivContainingImage) {
            if (startTimeUs != TIME_UNSET) {
                out.add(startTimeUs);
            }
            if (endTimeUs != TIME_UNSET) {
                out.add(endTimeUs);
            }
        }
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            children.get(i).collectTimes(out, descendsPClipping || isPClippingEvent);
        }
    }

    public List<BaseTextCue> getCues(long timeUs,
                                 Map<String, TtmlStyle> globalStyles,
                                 Map<String, TtmlRegion> regionMap,
                                 Map<String, String> imageMap) {

        List<Pair<String,String>> imageWithTargets=new ArrayList<>();
        // Image regions start from this node's target, and descendants with an empty target
        // inherit it.
        collectImages(timeUs,target,imageWithTargets);
        // The TreeMap keeps region ids sorted, so text cues come out in region id order after the
        // image cues.
        TreeMap<String, SpannableStringBuilder> regionOutputs=new TreeMap<>();
        buildText(timeUs, false, target, regionOutputs);
        resolveStyleChanges(timeUs,globalStyles,regionOutputs);

        List<BaseTextCue> cues=new ArrayList<>();
        for(Pair<String,String> imageWithTarget:imageWithTargets){
            String imageBase64=imageMap.get(imageWithTarget.second);
            // Image references with no entry in imageMap are skipped.
            if(imageBase64==null){
                continue;
            }
            // Flag 0 is Base64.DEFAULT.
            byte[] bitmapData = Base64.decode(imageBase64,0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0 , bitmapData.length);
            // The image's region must be present in regionMap; its position, line, anchor and
            // width place the bitmap.
            TtmlRegion region=regionMap.get(imageWithTarget.first);
            float x=region.position;
            float y=region.line;
            int anchorType=region.lineAnchor;
            float width=region.width;

            cues.add(new BaseTextCue(bitmap,x,1,y,anchorType,width,Float.MIN_VALUE));

        }

        for(Map.Entry<String, SpannableStringBuilder> entry : regionOutputs.entrySet()) {
            TtmlRegion region = regionMap.get(entry.getKey());
            SpannableStringBuilder regionOutput = entry.getValue();
            // Whitespace is trimmed after styling, and SpannableStringBuilder shifts the existing
            // spans as characters are deleted.
            cleanWhitespace(regionOutput);
            float line = region.line;
            int lineType = region.lineType;
            int lineAnchor = region.lineAnchor;
            float position = region.position;
            float width = region.width;
            int textSizeType = region.textSizeType;
            float textSize = region.textSize;
            cues.add(new BaseTextCue(regionOutput, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE, width, textSizeType, textSize));
        }

        return cues;
    }

    public static SpannableStringBuilder getOrCreateBuilder(String regionId, Map<String, SpannableStringBuilder> regionOutputs) {
        // Creates an empty builder the first time a region receives output.
        if (!regionOutputs.containsKey(regionId)) {
            regionOutputs.put(regionId, new SpannableStringBuilder());
        }
        return regionOutputs.get(regionId);
    }

    public final void collectImages(long timeUs,String inheritedTarget,List<Pair<String,String>> outImages){
        String resolvedTarget= !"".equals(target)?target:inheritedTarget;
        // An active div with an image is taken as a whole and its children are not searched. Any
        // other node forwards the search to its children, even when it is inactive itself.
        if (isActive(timeUs) && TAG_DIV.equals(tag) && imageRef != null) {
            outImages.add(new Pair(resolvedTarget,imageRef));
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                getChild(i).collectImages(timeUs,resolvedTarget,outImages);
            }
        }
    }

    public final void resolveStyleChanges(long timeUs, Map<String, TtmlStyle> globalStyles,
                                     Map<String, SpannableStringBuilder> regionOutputs) {
        // buildText never visits the subtree of an inactive node, so that subtree has no span
        // worth styling.
        if (!isActive(timeUs)) {
            return;
        }
        for (Map.Entry<String, Integer> entry : endCounts.entrySet()) {
            String id = entry.getKey();
            // A region that did not exist before this node began gets start 0, since all of its
            // text came from this node's subtree.
            int start = startCounts.containsKey(id) ? startCounts.get(id) : 0;
            int end = entry.getValue();
            // Equal counts mean the subtree appended nothing to that region, so there is no span
            // to style.
            if (start != end) {
                applyStyles(globalStyles, regionOutputs.get(id), start, end);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).resolveStyleChanges(timeUs,globalStyles, regionOutputs);
        }
    }

    public final void buildText(long timeUs, boolean descendsPClipping, String inheritedRegion, Map<String, SpannableStringBuilder> regionOutputs) {
        // Counts left from an earlier time are cleared first, so nodes that add nothing now leave
        // no stale span behind.
        startCounts.clear();
        endCounts.clear();
        // Metadata subtrees never contribute text.
        if (TAG_METADATA.equals(tag)) {
            return;
        }
        String resolvedRegion = !ANONYMOUS_REGION_ID.equals(target) ? target : inheritedRegion;

        // Text and br produce output only inside a p. Outside one they fall through to the
        // isActive branch, where, having no children, they append nothing.
        if (containsText && descendsPClipping) {
            getOrCreateBuilder(resolvedRegion, regionOutputs).append(text);
        } else if (TAG_BR.equals(tag) && descendsPClipping) {
            getOrCreateBuilder(resolvedRegion, regionOutputs).append('\n');
        } else if (isActive(timeUs)) {

            // Records every region's current length, so that the part this subtree appends forms
            // the span [start, end) in each region.
            for (Map.Entry<String, SpannableStringBuilder> entry : regionOutputs.entrySet()) {
                startCounts.put(entry.getKey(), entry.getValue().length());
            }

            boolean isPClippingEvent = TAG_P.equals(tag);
            for (int i = 0; i < getChildCount(); i++) {
                getChild(i).buildText(timeUs, descendsPClipping || isPClippingEvent, resolvedRegion, regionOutputs);
            }
            if (isPClippingEvent) {
                // Closing a p ends the paragraph in its region's builder, creating that builder if
                // the p produced no text.
                TtmlRenderUtil.endParagraph(getOrCreateBuilder(resolvedRegion, regionOutputs));
            }

            for (Map.Entry<String, SpannableStringBuilder> entry : regionOutputs.entrySet()) {
                endCounts.put(entry.getKey(), entry.getValue().length());
            }
        }
    }

    public final void applyStyles(Map<String, TtmlStyle> globalStyles,SpannableStringBuilder regionOutput, int start, int end) {
        // When resolveStyle returns null, the span is left without added styling.
        TtmlStyle resolved = TtmlRenderUtil.resolveStyle(style, regionIds, globalStyles);
        if (resolved != null) {
            TtmlRenderUtil.applyStylesToSpan(regionOutput, start, end, resolved);
        }
    }


    /**
     * Normalises spacing in place. It collapses runs of spaces, drops a leading and a trailing
     * space, removes spaces next to newlines and removes one trailing newline; for example, "  a
     * b \n c\n" becomes "a b\nc".
     */
    public final SpannableStringBuilder cleanWhitespace(SpannableStringBuilder builder) {
        int i = 0;
        int length = builder.length();
        while (i < length) {
            if (builder.charAt(i) == ' ') {
                int next = i + 1;
                while (next < builder.length() && builder.charAt(next) == ' ') {
                    next++;
                }

                int count = next - (i + 1);
                if (count > 0) {
                    // Deletes all but the last space of the run, so the character at i stays a
                    // single space and length stays in step with the builder.
                    builder.delete(i, i + count);
                    length -= count;
                }
            }
            i++;
        }
        // Runs are already collapsed at this point, so at most one leading space can remain.
        if (length > 0 && builder.charAt(0) == ' ') {
            builder.delete(0, 1);
            length--;
        }
        for (i = 0; i < length - 1; i++) {
            if (builder.charAt(i) == '\n' && builder.charAt(i + 1) == ' ') {
                builder.delete(i + 1, i + 2);
                length--;
            }
        }
        if (length > 0 && builder.charAt(length - 1) == ' ') {
            builder.delete(length - 1, length);
            length--;
        }
        for (i = 0; i < length - 1; i++) {
            if (builder.charAt(i) == ' ' && builder.charAt(i + 1) == '\n') {
                builder.delete(i, i + 1);
                length--;
            }
        }
        // Only a single trailing newline is removed; if another newline comes before it, that one
        // stays.
        if (length > 0 && builder.charAt(length - 1) == '\n') {
            builder.delete(length - 1, length);
        }
        return builder;
    }

}
