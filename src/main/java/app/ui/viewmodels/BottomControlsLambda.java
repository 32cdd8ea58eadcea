package app.ui.viewmodels;

import com.github.florent37.kotlin.pleaseanimate.core.Expectations;
import androidx.cardview.widget.CardView;

import app.ui.viewmodels.LayoutAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Both kinds make the same call on the bottom controls card. The argument must be an Expectations
 * or the cast throws ClassCastException. Other kinds throw NullPointerException.
 */
public final class BottomControlsLambda extends Lambda implements Function1 {
   public final int kind;
   public final Object animation;

    public BottomControlsLambda(int kind, Object animation) {
      super(1);
      this.kind = kind;
      this.animation = animation;
   }

   @Override
   public final Object invoke(Object value) {
      Expectations receiver;
      CardView bottomControls;
      switch(this.kind) {
      case 0:
         receiver = (Expectations)value;
         bottomControls = ((LayoutAnimator.BottomControlsAnimation)this.animation).binding.bottomControls;
         receiver.belowOf(bottomControls, 20.0F, null);
         return Unit.INSTANCE;
      case 1:
         receiver = (Expectations)value;
         bottomControls = ((LayoutAnimator.BottomControlsAnimation)this.animation).binding.bottomControls;
         receiver.belowOf(bottomControls, 20.0F, null);
         return Unit.INSTANCE;
      default:
         throw null;
      }
   }
}
