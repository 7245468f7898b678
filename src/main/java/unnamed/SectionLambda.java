/*
 * One Function3 implementation whose kind byte, fixed at construction, picks which of five
 * behaviours invoke runs, with payload and owner cast differently in each branch. Kind 0 builds
 * the main screen from box constraints, switching between a side-by-side row and a single column.
 * Kind 1 applies two integer settings, either into activity states or through a LightSourceTask
 * thread. Kinds 2 and 3 emit selectable items and dropdowns while caching callbacks in the
 * composer's remembered slots. Any other kind sets the span it is given on a text, and every
 * branch returns kotlin.Unit.INSTANCE.
 */
package unnamed;

import android.text.Spannable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import net.cysania.fsotdr.MainActivity;

public final class SectionLambda implements DeviceAction {
   /**
    * Selects the invoke branch: 0, 1, 2 and 3 have their own cases, and every other value falls to
    * the span case.
    */
   public final byte kind;
   /**
    * Per-kind data: a ComposableLambda, NativeDevice, List of numbers, ParsedCalibration or Spannable,
    * depending on kind.
    */
   public final Object payload;
   /**
    * Per-kind receiver: a MainActivity for kinds 0 to 3, and unused in the default case.
    */
   public final Object owner;

   /**
    * Takes owner as a plain Object, so it can serve the default case, where the owner is
    * unused.
    */
   public SectionLambda(Object payload, Object owner, byte kind) {
      this.kind = kind;
      this.payload = payload;
      this.owner = owner;
   }

   /**
    * Sets the same fields with a different parameter order, typed for the kinds owned by
    * MainActivity.
    */
   public SectionLambda(byte kind, Object payload, MainActivity owner) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      byte kind = this.kind;
      // Identity marker for a remembered slot that holds nothing yet; it is compared with ==
      // before a cached object is created.
      EmptyMarker emptyValue = ComposerEmpty.EMPTY;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Object owner = this.owner;
      Object payload = this.payload;
      switch (kind) {
         case 0: {
            NodeSetter setModifier = NodeKeys.setModifier;
            NodeSetter setCompositeKeyHash = NodeKeys.setCompositeKeyHash;
            NodeSetter setCompositionLocalMap = NodeKeys.setCompositionLocalMap;
            NodeSetter setMeasurePolicy = NodeKeys.setMeasurePolicy;
            Modifier rootModifier = ComposeKt.fillMaxSize;
            ComposableLambda content = (ComposableLambda) payload;
            MainActivity activity = (MainActivity) owner;
            StateHolder lastResult = activity.lastResult;
            // Here first is the box scope, second is the composer and third holds the change-flag
            // bits supplied by the caller.
            ConstrainedScope boxConstraints = (ConstrainedScope) first;
            Composer composer = (Composer) second;
            int changed = (Integer) third;
            int initialMode = MainActivity.INITIAL_MODE;
            HorizontalAlignment localDensity = NodeKeys.start;
            VerticalArrangement textStyle = Layouts.top;
            Integer integer = 48;
            // getClass only forces a NullPointerException if the scope is null; the same check
            // appears in the item cases.
            boxConstraints.getClass();
            long constraints = boxConstraints.constraints;
            DensityScope density = boxConstraints.density;
            // When the bits under mask 6 are clear, the caller gave no change state for the scope,
            // so the composer is asked and 4 (changed) or 2 (unchanged) is recorded. For example,
            // changed 0 becomes 2 if the scope equals the stored one.
            if ((changed & 6) == 0) {
               changed |= composer.changed(boxConstraints) ? 4 : 2;
            }
            // The second argument is false only when the bits under 0x13 are exactly 18 (16 and 2
            // set, 1 clear). When shouldExecute returns false, the else branch calls skipToGroupEnd
            // instead of emitting anything.
            if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
               // Unbounded sides count as infinite when comparing width against height.
               int aspect = DpMath.compare(ConstraintsUtil.hasBoundedWidth(constraints) ? density.toDp(ConstraintsUtil.maxWidth(constraints)) : Float.POSITIVE_INFINITY,
                       ConstraintsUtil.hasBoundedHeight(constraints) ? density.toDp(ConstraintsUtil.maxHeight(constraints)) : Float.POSITIVE_INFINITY);
               NodeFactory nodeFactory = ComposeNode.factory;
               // A positive compare result takes the wide layout, a row holding a 340-wide column
               // plus the content; otherwise everything stacks in one column.
               if (aspect > 0) {
                  // The two branches open groups with different keys. Each group is closed by the
                  // end(false) at the end of its branch, after the nodes inside it are closed with
                  // end(true).
                  composer.startReplaceGroup(-1124779007);
                  RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Layouts.start, UiConstants.rowAlignment, composer, 0);
                  int hashCode = Long.hashCode(composer.compoundKeyHash);
                  Composition localMap = composer.currentCompositionLocalMap();
                  Modifier modifier = ModifierKt.materialize(composer, rootModifier);
                  ComposerAccess.INSTANCE.getClass();
                  // Node set-up sequence: startReusableNode, then createNode with the layout factory while
                  // the composer is inserting, or useNode to reuse the existing node, then the
                  // setters for measure policy, locals, key hash and modifier. The column below
                  // and the narrow branch repeat this sequence.
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }
                  StateKt.set(setMeasurePolicy, composer, rowPolicy);
                  StateKt.set(setCompositionLocalMap, composer, localMap);
                  StateKt.set(setCompositeKeyHash, composer, hashCode);
                  StateKt.commitNode(composer);
                  StateKt.set(setModifier, composer, modifier);
                  // The left pane is 340 wide, combined with the wide modifier and given 12 of
                  // padding through the padding call.
                  Modifier widthModifier = ComposeKt.width(340.0F);
                  Modifier wideModifier = ComposeKt.fillMaxHeight;
                  Modifier paddedModifier = ModifierKt.padding(widthModifier.then(wideModifier), 0.0F, 0.0F, 12.0F, 11);
                  MeasurePolicy columnPolicy = LayoutKt.columnMeasurePolicy(textStyle, localDensity, composer, 0);
                  int hashCode1 = Long.hashCode(composer.compoundKeyHash);
                  Composition columnLocalMap = composer.currentCompositionLocalMap();
                  Modifier columnModifier = ModifierKt.materialize(composer, paddedModifier);
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }
                  StateKt.set(setMeasurePolicy, composer, columnPolicy);
                  StateKt.set(setCompositionLocalMap, composer, columnLocalMap);
                  StateKt.set(setCompositeKeyHash, composer, hashCode1);
                  StateKt.commitNode(composer);
                  StateKt.set(setModifier, composer, columnModifier);
                  // Left column order: header, then the result summary and details or a weighted
                  // placeholder, then the footer.
                  activity.CalibrationOptions(composer, 0);
                  // lastResult may be null before any result exists; shown records which case ran,
                  // so the placeholder group can follow.
                  TraceResult value = (TraceResult) lastResult.getValue();
                  kotlin.Unit shown;
                  if (value == null) {
                     composer.startReplaceGroup(-569456126);
                     composer.end(false);
                     shown = null;
                  } else {
                     composer.startReplaceGroup(-569456125);
                     activity.SummaryCard(value, composer, 0);
                     // Details get weight 1, so they take the column space left between summary
                     // and footer.
                     activity.EventList(value, new FillModifier(1.0F, true), composer, 0);
                     composer.end(false);
                     shown = unit;
                  }
                  // With no result, a placeholder with weight 1 takes the space the details would
                  // otherwise fill.
                  if (shown == null) {
                     composer.startReplaceGroup(-572557024);
                     Placeholders.fill(new FillModifier(1.0F, true), composer, 0);
                  } else {
                     composer.startReplaceGroup(-572559163);
                  }
                  composer.end(false);
                  activity.MeasureButton(composer, 0);
                  // Closes the left column node; the content is then emitted as the row's second
                  // child with weight 1, and the next end(true) closes the row.
                  composer.end(true);
                  // 48 is passed as the content's change flags.
                  content.invoke(wideModifier.then(new FillModifier(1.0F, true)), composer, integer);
                  composer.end(true);
                  composer.end(false);
               } else {
                  composer.startReplaceGroup(-1124256099);
                  // Narrow layout: header, optional summary, content, optional details and footer
                  // in one column built from the root modifier.
                  MeasurePolicy columnPolicy = LayoutKt.columnMeasurePolicy(textStyle, localDensity, composer, 0);
                  int hashCode = Long.hashCode(composer.compoundKeyHash);
                  Composition localMap = composer.currentCompositionLocalMap();
                  Modifier modifier = ModifierKt.materialize(composer, rootModifier);
                  ComposerAccess.INSTANCE.getClass();
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }
                  StateKt.set(setMeasurePolicy, composer, columnPolicy);
                  StateKt.set(setCompositionLocalMap, composer, localMap);
                  StateKt.set(setCompositeKeyHash, composer, hashCode);
                  StateKt.commitNode(composer);
                  StateKt.set(setModifier, composer, modifier);
                  activity.CalibrationOptions(composer, 0);
                  // Summary and details each read lastResult separately and render only when their
                  // read is non-null, leaving an empty group otherwise.
                  TraceResult value = (TraceResult) lastResult.getValue();
                  if (value == null) {
                     composer.startReplaceGroup(-1360088735);
                  } else {
                     composer.startReplaceGroup(-1360088734);
                     activity.SummaryCard(value, composer, 0);
                  }
                  composer.end(false);
                  // Content gets weight 1 and padding of 8 through the padding call, so it takes
                  // the height left around the summary, details and footer.
                  content.invoke(ModifierKt.padding(ComposeKt.fillMaxWidth.then(new FillModifier(1.0F, true)), 0.0F, 8.0F, 0.0F, 13), composer, integer);
                  TraceResult value1 = (TraceResult) lastResult.getValue();
                  if (value1 == null) {
                     composer.startReplaceGroup(-1359956706);
                  } else {
                     composer.startReplaceGroup(-1359956705);
                     // Here the details are sized by a SizeModifier built with 172 instead of
                     // taking weight, and they receive 48 as change flags.
                     activity.EventList(value1, new SizeModifier(0.0F, Float.NaN, 0.0F, 172.0F, 5), composer, 48);
                  }
                  composer.end(false);
                  activity.MeasureButton(composer, 0);
                  composer.end(true);
                  composer.end(false);
               }
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 1: {
            MainActivity activity = (MainActivity) owner;
            NativeDevice session = (NativeDevice) payload;
            // Unboxing the boolean and the two integers throws NullPointerException if any
            // argument is null.
            boolean booleanValue = (Boolean) first;
            Integer integer = (Integer) second;
            int intValue = integer;
            Integer integer1 = (Integer) third;
            int intValue1 = integer1;
            int initialMode = MainActivity.INITIAL_MODE;
            // While the laser is off and the boolean is false, the values are only stored into
            // laserWavelength and laserModulation; for example, false, 3 and 5 set them to 3 and 5 with no
            // thread. Otherwise a LightSourceTask carrying the session, flag and both values runs on a
            // new thread, so invoke returns without waiting.
            if (!activity.isLaserOn() && !booleanValue) {
               activity.laserWavelength.setValue(integer);
               activity.laserModulation.setValue(integer1);
            } else {
               LightSourceTask task = new LightSourceTask(activity, session, booleanValue, intValue, intValue1);
               new Thread(task).start();
            }
            return unit;
         }
         case 2: {
            // payload is a list of Number values, and each one becomes a selectable item.
            Iterable iterable = (List) payload;
            MainActivity activity = (MainActivity) owner;
            Object scope = first;
            Composer composer = (Composer) second;
            int changed = (Integer) third;
            int initialMode = MainActivity.INITIAL_MODE;
            scope.getClass();
            if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
               // rememberedValue takes no key, so cached handlers are matched to items by
               // iteration order.
               for (Number number : (Iterable<Number>) iterable) {
                  int intValue1 = number.intValue();
                  // An item is selected when its value equals activity.getFiberWavelength().
                  boolean selected = intValue1 == activity.getFiberWavelength();
                  boolean changedAny = composer.changedInstance(activity) | composer.changedInt(intValue1);
                  Object clickHandler = composer.rememberedValue();
                  // The click handler is rebuilt when the activity instance or this item's value
                  // changed, or when the slot is still empty; otherwise the cached SelectAction is
                  // reused.
                  if (changedAny || clickHandler == emptyValue) {
                     clickHandler = new SelectAction(activity, intValue1, (byte) 0);
                     composer.updateRememberedValue(clickHandler);
                  }
                  // The label is a composable lambda keyed 1655135254 that wraps OptionLabel for
                  // this value; the remaining optional arguments are passed as null or false.
                  SelectableItems.item(selected, (Action) clickHandler, ComposeKt.rememberComposableLambda(1655135254, new OptionLabel(intValue1), composer), null, false, null, null, null,
                          null, null, composer, 384, 4088);
               }
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 3: {
            MainActivity activity = (MainActivity) owner;
            ParsedCalibration options = (ParsedCalibration) payload;
            Object scope = first;
            Composer composer = (Composer) second;
            int changed = (Integer) third;
            int initialMode = MainActivity.INITIAL_MODE;
            scope.getClass();
            if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
               // The primary dropdown shows wavelengthNm's value among options.wavelengths.
               Integer integer = ((Number) activity.wavelengthNm.getValue()).intValue();
               ArrayList primaryItems = options.wavelengths;
               ArrayList ranges = options.ranges;
               // Formatters without inputs are created once, when their slot is empty. Callbacks
               // that capture the activity or options are rebuilt whenever those instances change.
               Object formatter = composer.rememberedValue();
               if (formatter == emptyValue) {
                  formatter = new LabelLambda((byte) 18);
                  composer.updateRememberedValue(formatter);
               }
               Function1 primaryLabel = (Function1) formatter;
               boolean changedActivity = composer.changedInstance(activity);
               Object onPrimarySelected = composer.rememberedValue();
               if (changedActivity || onPrimarySelected == emptyValue) {
                  onPrimarySelected = new MainActivityAction(activity, (byte) 7);
                  composer.updateRememberedValue(onPrimarySelected);
               }
               activity.DropdownField(null, integer, primaryItems, primaryLabel, null, (Function1) onPrimarySelected, composer, 3078, 16);
               Integer integer1 = activity.getRangeMeters();
               // Range choices are 0 followed by each range id in list order; for example, ranges
               // with ids 3 and 5 give [0, 3, 5].
               List list = SorUtils.listOfOne(0);
               // The capacity only presizes the id list.
               int capacity = ListsKt.collectionSize(ranges);
               ArrayList rangeIds = new ArrayList<>(capacity);
               int size = ranges.size();
               int index = 0;
               while (index < size) {
                  Object item = ranges.get(index);
                  index++;
                  rangeIds.add(Integer.valueOf(((RangeOption) item).id));
               }
               ArrayList rangeChoices = CollectionsKt.plus(list, rangeIds);
               Object rangeLabel = composer.rememberedValue();
               if (rangeLabel == emptyValue) {
                  rangeLabel = RangeFormatter.INSTANCE;
                  composer.updateRememberedValue(rangeLabel);
               }
               Function1 rangeFormatter = (Function1) rangeLabel;
               boolean changedBoth = composer.changedInstance(activity) | composer.changedInstance(options);
               Object onRangeSelected = composer.rememberedValue();
               if (changedBoth || onRangeSelected == emptyValue) {
                  onRangeSelected = new ActivityOptionLambda(activity, options, (byte) 15);
                  composer.updateRememberedValue(onRangeSelected);
               }
               activity.DropdownField("Range", integer1, rangeChoices, rangeFormatter, null, (Function1) onRangeSelected, composer, 3078, 16);
               // A range value of 0 skips the pulse dropdown and leaves an empty group in its
               // place.
               if (activity.getRangeMeters() != 0) {
                  composer.startReplaceGroup(-1829936132);
                  int rangeCount = ranges.size();
                  int rangeIndex = 0;
                  Object found;
                  // Linear search for the range whose id matches the current selection.
                  do {
                     if (rangeIndex >= rangeCount) {
                        found = null;
                        break;
                     }
                     found = ranges.get(rangeIndex);
                     rangeIndex++;
                  } while (((RangeOption) found).id != activity.getRangeMeters());
                  // found is null when no range id matches, and pulses then fall back to the empty
                  // list, so the pulse dropdown gets no choices.
                  RangeOption range = (RangeOption) found;
                  Iterable pulses;
                  if (range != null) {
                     pulses = range.pulses;
                  } else {
                     pulses = EmptyList.INSTANCE;
                  }
                  Integer integer2 = ((Number) activity.pulseWidthNs.getValue()).intValue();
                  int pulseCapacity = ListsKt.collectionSize(pulses);
                  ArrayList pulseValues = new ArrayList<>(pulseCapacity);
                  // Each pulse choice is the first element of its Pair, converted to int.
                  for (Pair pulse : (Iterable<Pair>) pulses) {
                     pulseValues.add(Integer.valueOf(((Number) pulse.first).intValue()));
                  }
                  Object pulseLabel = composer.rememberedValue();
                  if (pulseLabel == emptyValue) {
                     pulseLabel = PulseFormatter.INSTANCE;
                     composer.updateRememberedValue(pulseLabel);
                  }
                  Function1 pulseFormatter = (Function1) pulseLabel;
                  // The pulse detail function captures the pulses list, so it is rebuilt when that
                  // instance changes.
                  boolean changedPulses = composer.changedInstance(pulses);
                  Object pulseExtra = composer.rememberedValue();
                  if (changedPulses || pulseExtra == emptyValue) {
                     pulseExtra = new IterableLambda(pulses, (byte) 21);
                     composer.updateRememberedValue(pulseExtra);
                  }
                  Function1 pulseDetail = (Function1) pulseExtra;
                  boolean activityChanged = composer.changedInstance(activity);
                  Object onPulseSelected = composer.rememberedValue();
                  if (activityChanged || onPulseSelected == emptyValue) {
                     onPulseSelected = new MainActivityAction(activity, (byte) 8);
                     composer.updateRememberedValue(onPulseSelected);
                  }
                  activity.DropdownField("Pulse", integer2, pulseValues, pulseFormatter, pulseDetail, (Function1) onPulseSelected, composer, 3078, 0);
               } else {
                  composer.startReplaceGroup(-1857892924);
               }
               composer.end(false);
               // The average is held as a float and truncated to int for the dropdown; for
               // example, 2.7 becomes 2.
               Integer integer2 = (int) ((Number) activity.averagingSeconds.getValue()).floatValue();
               List averageChoices = TraceCodec.timeOptions;
               Object averageLabel = composer.rememberedValue();
               if (averageLabel == emptyValue) {
                  averageLabel = new LabelLambda((byte) 19);
                  composer.updateRememberedValue(averageLabel);
               }
               Function1 averageFormatter = (Function1) averageLabel;
               boolean changedAverage = composer.changedInstance(activity);
               Object onAverageSelected = composer.rememberedValue();
               if (changedAverage || onAverageSelected == emptyValue) {
                  onAverageSelected = new MainActivityAction(activity, (byte) 1);
                  composer.updateRememberedValue(onAverageSelected);
               }
               activity.DropdownField("Avg", integer2, averageChoices, averageFormatter, null, (Function1) onAverageSelected, composer, 3078, 16);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            // payload is the text to style; first holds the span, and second and third the span
            // start and end.
            Spannable spannable = (Spannable) payload;
            int intValue = (Integer) second;
            int intValue1 = (Integer) third;
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of the
            // range does not take the span.
            spannable.setSpan(first, intValue, intValue1, 33);
            return unit;
         }
      }
   }
}
