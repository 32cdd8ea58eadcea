/*
 * Holds two small animations of the main screen's mini player, each keeping the main binding it
 * acts on. BottomControlsAnimation returns the view to its laid-out place with a plain 300 ms view
 * animation. MainContainerAnimation builds a 300 ms PleaseAnim whose only target is
 * bottomControls, with the motion given by MainContainerLambda, and returns the started animation.
 */
package app.ui.viewmodels;

import com.github.florent37.kotlin.pleaseanimate.PleaseAnim;
import com.github.florent37.kotlin.pleaseanimate.PleaseAnimKt;

import app.databinding.PlayerBaseBinding;

import kotlin.Unit;

/**
 * Slides the main screen's mini player (bottom_controls) out of and back into the main container.
 */
public final class LayoutAnimator {

    /** Puts the mini player back in its place in the main container. */
    public static final class BottomControlsAnimation {
        public final PlayerBaseBinding binding;

        public BottomControlsAnimation(PlayerBaseBinding binding) {
            this.binding = binding;
        }

        public void start() {
            // translationY 0 is the laid-out position, so any offset left by the other animation
            // is undone.
            binding.bottomControls.animate().translationY(0f).setDuration(300L).start();
        }
    }

    /** Moves the mini player out past the main container's top edge. */
    public static final class MainContainerAnimation {
        public final PlayerBaseBinding binding;

        public MainContainerAnimation(PlayerBaseBinding binding) {
            this.binding = binding;
        }

        public PleaseAnim start() {
            return PleaseAnimKt.please(300L, null, anim -> {
                // bottomControls is the only view this animation moves.
                anim.animate(binding.bottomControls, null, new MainContainerLambda(0, this));
                return Unit.INSTANCE;
            }).start();
        }
    }
}
