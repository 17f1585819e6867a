package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for wasabeef's recyclerview-animators (served only for AndroidX): added rows slide in
 * from the left and removed rows slide out to it; moves and changes animate as by default.
 */
public class SlideInLeftAnimator extends DefaultItemAnimator {
    private final List<RecyclerView.ViewHolder> mAdding = new ArrayList<>(), mRemoving = new ArrayList<>();

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationX(-holder.itemView.getRootView().getWidth());
        slide(holder, 0, getAddDuration(), mAdding);
        // Starts the slide at once and returns false, so runPendingAnimations is never requested;
        // the library queues adds and removes and runs them there, starting adds only after
        // removals and moves.
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        slide(holder, -holder.itemView.getRootView().getWidth(), getRemoveDuration(), mRemoving);
        return false;
    }

    private void slide(final RecyclerView.ViewHolder holder, float toX, long duration, List<RecyclerView.ViewHolder> running) {
        running.add(holder);
        if (running == mAdding) dispatchAddStarting(holder);
        else dispatchRemoveStarting(holder);
        holder.itemView.animate().translationX(toX).setDuration(duration).withEndAction(() -> finish(holder)).start();
    }

    private void finish(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        if (mAdding.remove(holder)) {
            view.setTranslationX(0);
            dispatchAddFinished(holder);
        } else if (mRemoving.remove(holder)) {
            view.setTranslationX(0);
            dispatchRemoveFinished(holder);
        } else {
            return;
        }
        if (!isRunning()) dispatchAnimationsFinished();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        super.endAnimation(holder);
        finish(holder);
    }

    @Override
    public void endAnimations() {
        super.endAnimations();
        List<RecyclerView.ViewHolder> running = new ArrayList<>(mAdding);
        running.addAll(mRemoving);
        for (RecyclerView.ViewHolder holder : running) {
            holder.itemView.animate().cancel();
            finish(holder);
        }
    }

    @Override
    public boolean isRunning() {
        return super.isRunning() || !mAdding.isEmpty() || !mRemoving.isEmpty();
    }
}
