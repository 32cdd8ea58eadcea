/*
 * Supplies the expectations block for main container animations: invoke casts its argument to
 * Expectations, reads mainContainer from the animation's binding and asks for the target to sit
 * above it, returning Unit. The kind value changes nothing beyond passing the switch.
 */
package app.ui.viewmodels;

import com.github.florent37.kotlin.pleaseanimate.core.Expectations;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.viewmodels.LayoutAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * All three kinds make the same call on the main container. The argument must be an Expectations
 * or the cast throws ClassCastException. Other kinds throw NullPointerException.
 */
public final class MainContainerLambda extends Lambda implements Function1 {
   public final int kind;
   /**
    * Cast to LayoutAnimator.MainContainerAnimation on each call; its binding is read fresh every
    * time, not cached here.
    */
   public final Object animation;

    public MainContainerLambda(int kind, Object animation) {
      super(1);
      this.kind = kind;
      this.animation = animation;
   }

   @Override
   public final Object invoke(Object value) {
      Expectations receiver;
      ConstraintLayout mainContainer;
      switch(this.kind) {
      case 0:
         receiver = (Expectations)value;
         mainContainer = ((LayoutAnimator.MainContainerAnimation)this.animation).binding.mainContainer;
         // The two trailing arguments of aboveOf are null in every kind, so no extra option is
         // passed.
         receiver.aboveOf(mainContainer, null, null);
         return Unit.INSTANCE;
      case 1:
         receiver = (Expectations)value;
         mainContainer = ((LayoutAnimator.MainContainerAnimation)this.animation).binding.mainContainer;
         receiver.aboveOf(mainContainer, null, null);
         return Unit.INSTANCE;
      case 2:
         receiver = (Expectations)value;
         mainContainer = ((LayoutAnimator.MainContainerAnimation)this.animation).binding.mainContainer;
         receiver.aboveOf(mainContainer, null, null);
         return Unit.INSTANCE;
      default:
         throw null;
      }
   }
}
