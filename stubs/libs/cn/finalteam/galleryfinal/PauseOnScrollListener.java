// Stand-in for GalleryFinal's PauseOnScrollListener (not served by any registry): the constructor the app's subclass calls.
package cn.finalteam.galleryfinal;

public abstract class PauseOnScrollListener {
    protected final boolean pauseOnScroll;
    protected final boolean pauseOnFling;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }
}
