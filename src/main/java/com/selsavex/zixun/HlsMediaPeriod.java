/*
 * Exposes a streaming manifest as a media period. Each manifest stream element becomes a track
 * group, and selectTracks turns selections into ChunkSampleStreams whose chunk sources are built
 * from the current manifest. sampleStreams and continueLoader are replaced together, so buffering,
 * loading and reevaluation queries go to a composite loader over exactly the selected streams,
 * while seeks and discards visit each stream in turn. Preparation finishes at once. updatePlaylist
 * pushes a new manifest into every chunk source and asks for more loading, and releaseStreams
 * releases the streams and detaches the callback.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.IOException;
import java.util.ArrayList;

public final class HlsMediaPeriod implements MediaPeriod, SequenceableLoader.Callback<ChunkSampleStream<StreamChunkSource>> {

    public final StreamChunkSource.Factory chunkSourceFactory;
    public final ViewCallback transferListener;
    public final LoadErrorHandlingPolicy loadErrorPolicy;
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final ItemQueue allocator;
    public final CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory;

    public final PlayerContext playlistTracker;
    public final TrackGroupArray trackGroups;

    /**
     * Set by prepare and read by onContinueLoadingRequested and updatePlaylist. releaseStreams
     * clears it, so those calls need prepare first and no release in between.
     */
    public MediaPeriod.MediaPeriodCallback callback;
    public SequenceableLoader continueLoader;
    /**
     * Kept in step with continueLoader: whenever this array is replaced, the composite loader is
     * rebuilt over it.
     */
    public ChunkSampleStream<StreamChunkSource>[] sampleStreams;

    /**
     * Replaced by updatePlaylist; streams created later are built against the latest manifest.
     */
    public StreamingManifest manifest;

    /**
     * Records only whether readDiscontinuity has already announced that reading started; prepare
     * does not change it.
     */
    public boolean prepared;

    public HlsMediaPeriod(StreamingManifest manifest, StreamChunkSource.Factory chunkSourceFactory, ViewCallback mediaTransferListener, CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher, PlayerContext playlistTracker, ItemQueue allocator) {
        this.chunkSourceFactory = chunkSourceFactory;
        this.manifest = manifest;

        this.transferListener = mediaTransferListener;
        this.compositeSequenceableLoaderFactory = compositeSequenceableLoaderFactory;
        this.loadErrorPolicy = loadErrorHandlingPolicy;
        this.eventDispatcher = eventDispatcher;
        this.playlistTracker = playlistTracker;
        this.allocator = allocator;

        // Group i corresponds to manifest.streamElements[i], and createSampleStream relies on this
        // to find an element by group index.
        trackGroups = buildTrackGroups(manifest);
        // The period starts with no streams and a composite loader over the empty array until
        // selectTracks supplies streams.
        sampleStreams = newSampleStreamArray(0);
        continueLoader = compositeSequenceableLoaderFactory.createCompositeSequenceableLoader(sampleStreams);
        eventDispatcher.notifyMediaPeriodCreated();
    }

    public static TrackGroupArray buildTrackGroups(StreamingManifest manifest) {
        // One group per stream element; for example, a manifest with one video and one audio
        // element yields two groups, each holding that element's formats.
        TrackGroup[] trackGroups = new TrackGroup[manifest.streamElements.length];
        for (int i = 0; i < manifest.streamElements.length; i++) {
            Format[] renditionFormats = manifest.streamElements[i].formats;
            trackGroups[i] = new TrackGroup(renditionFormats);
        }
        return new TrackGroupArray(trackGroups);
    }

    public static ChunkSampleStream<StreamChunkSource>[] newSampleStreamArray(int length) {
        // Java cannot create generic arrays directly, so a raw array is created and cast
        // unchecked.
        return (ChunkSampleStream<StreamChunkSource>[]) new ChunkSampleStream[length];
    }

    @Override
    public long getBufferedPositionUs() {
        return continueLoader.getBufferedPositionUs();
    }

    @Override
    public boolean continueLoading(long positionUs) {
        return continueLoader.continueLoading(positionUs);
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        // The first matching stream decides the adjustment. With no such stream, the requested
        // position is returned unchanged.
        for (ChunkSampleStream<StreamChunkSource> sampleStream : sampleStreams) {
            // 2 is the video track type
            if (sampleStream.primaryTrackType == 2) {
                return sampleStream.getAdjustedSeekPositionUs(positionUs, seekParameters);
            }
        }
        return positionUs;
    }

    @Override
    public long getNextLoadPositionUs() {
        return continueLoader.getNextLoadPositionUs();
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        continueLoader.reevaluateBuffer(positionUs);
    }

    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        ArrayList<ChunkSampleStream<StreamChunkSource>> sampleStreams = new ArrayList<>();
        // Example: with selections [A, B], streams [s, null] and retain flags [false, any], s is
        // released and rebuilt for A, and a new stream is made for B. Both reset flags become
        // true, and the period ends up with two streams.
        for (int i = 0; i < selections.length; i++) {
            if (streams[i] != null) {
                ChunkSampleStream<StreamChunkSource> stream = (ChunkSampleStream<StreamChunkSource>) streams[i];
                // A stream is kept only if its slot still has a selection and the caller allows
                // retaining it. Otherwise it is released and the slot is cleared so the block
                // below can refill it.
                if (selections[i] == null || !mayRetainStreamFlags[i]) {
                    stream.release();
                    streams[i] = null;
                } else {
                    sampleStreams.add(stream);
                }
            }
            // This also runs for slots emptied just above, so a replaced selection gets a fresh
            // stream, and the reset flag tells the caller the stream is new.
            if (streams[i] == null && selections[i] != null) {
                ChunkSampleStream<StreamChunkSource> stream = createSampleStream(selections[i], positionUs);
                sampleStreams.add(stream);
                streams[i] = stream;
                streamResetFlags[i] = true;
            }
        }

        this.sampleStreams = newSampleStreamArray(sampleStreams.size());
        sampleStreams.toArray(this.sampleStreams);

        // Rebuilt so that loading and buffering queries cover exactly the streams now selected.
        continueLoader = compositeSequenceableLoaderFactory.createCompositeSequenceableLoader(this.sampleStreams);
        return positionUs;
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {
        // Prepare errors are taken from the playlist tracker, not from the sample streams.
        playlistTracker.maybeThrowPlaylistRefreshError();
    }

    @Override
    public long seekToUs(long positionUs) {
        for (ChunkSampleStream<StreamChunkSource> sampleStream : sampleStreams) {
            sampleStream.seekToUs(positionUs);
        }
        // Every stream seeks to the same position, which is returned without adjustment.
        return positionUs;
    }

    @Override
    public long readDiscontinuity() {
        // The reading-started event fires only on the first call.
        if (!prepared) {
            eventDispatcher.notifyReadingStarted();
            prepared = true;
        }
        // unset time: no discontinuity
        return -9223372036854775807L;
    }

    @Override
    public void prepare(MediaPeriod.MediaPeriodCallback callback, long positionUs) {
        // Track groups already exist from the constructor, so onPrepared fires before prepare
        // returns.
        this.callback = callback;
        callback.onPrepared(this);
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return trackGroups;
    }

    @Override
    public void onContinueLoadingRequested(ChunkSampleStream<StreamChunkSource> source) {
        // A request from any single stream is passed up as a request for the whole period.
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
        for (ChunkSampleStream<StreamChunkSource> sampleStream : sampleStreams) {
            sampleStream.discardBuffer(positionUs, toKeyframe);
        }
    }

    /**
     * Releases every current stream, then drops the callback. Later calls that use callback would
     * find it null.
     */
    public void releaseStreams() {
        for (ChunkSampleStream<StreamChunkSource> sampleStream : sampleStreams) {
            sampleStream.release();
        }
        callback = null;
        eventDispatcher.notifyMediaPeriodReleased();
    }

    public void updatePlaylist(StreamingManifest manifest) {
        this.manifest = manifest;
        // Each stream's chunk source gets the new manifest; the period then asks its callback to
        // continue loading.
        for (ChunkSampleStream<StreamChunkSource> sampleStream : sampleStreams) {
            sampleStream.getChunkSource().updateManifest(manifest);
        }
        callback.onContinueLoadingRequested(this);
    }

    public final ChunkSampleStream<StreamChunkSource> createSampleStream(TrackSelection trackSelection, long positionUs) {
        // The selection's group position in trackGroups, which also indexes
        // manifest.streamElements.
        int trackGroupIndex = trackGroups.indexOf(trackSelection.getTrackGroup());
        StreamChunkSource chunkSource = chunkSourceFactory.createChunkSource(playlistTracker, manifest, trackGroupIndex, trackSelection, transferListener);
        // The stream element's type is passed first, and this period is passed as the callback, so
        // the stream's continue-loading requests arrive at onContinueLoadingRequested.
        return new ChunkSampleStream<>(manifest.streamElements[trackGroupIndex].type, null, null, chunkSource, this, allocator, positionUs, loadErrorPolicy, eventDispatcher);
    }
}
