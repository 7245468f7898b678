/*
 * One TernaryFunction implementation whose kind byte, fixed at construction, picks which of five
 * behaviours invoke runs, with payload and owner cast differently in each branch. Kind 0 builds
 * the main screen from box constraints, switching between a side-by-side row and a single column.
 * Kind 1 applies two integer settings, either into activity states or through an UpdateTask
 * thread. Kinds 2 and 3 emit selectable items and dropdowns while caching callbacks in the
 * composer's remembered slots. Any other kind resolves a typeface and sets it as a span, and every
 * branch returns UnitResult.INSTANCE.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import java.util.ArrayList;
import java.util.List;

import net.cysania.fsotdr.MainActivity;

public final class ActivityLambda implements TernaryFunction {
   /**
    * Selects the invoke branch: 0, 1, 2 and 3 have their own cases, and every other value falls to
    * the typeface-span case.
    */
   public final byte kind;
   /**
    * Per-kind data: a ContentSlot, SessionHandle, List of numbers, OptionSet or Spannable,
    * depending on kind.
    */
   public final Object payload;
   /**
    * Per-kind receiver: a MainActivity for kinds 0 to 3, and a TypefaceHost for the default case.
    */
   public final Object owner;

   /**
    * Takes owner as a plain Object, so it can serve the default case, where the owner is a
    * TypefaceHost.
    */
   public ActivityLambda(Object payload, Object owner, byte kind) {
      this.kind = kind;
      this.payload = payload;
      this.owner = owner;
   }

   /**
    * Sets the same fields with a different parameter order, typed for the kinds owned by
    * MainActivity.
    */
   public ActivityLambda(byte kind, Object payload, MainActivity owner) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      byte kind = this.kind;
      // Identity marker for a remembered slot that holds nothing yet; it is compared with ==
      // before a cached object is created.
      SlotMarker emptyValue = SlotMarkers.EMPTY;
      UnitResult unit = UnitResult.INSTANCE;
      // Style value used in the default case when the span carries no style.
      int normalStyle = 0;
      Object owner = this.owner;
      Object payload = this.payload;
      switch (kind) {
         case 0: {
            NodeSetter setModifier = UiConstants.setModifier;
            NodeSetter setCompositeKeyHash = UiConstants.setCompositeKeyHash;
            NodeSetter setCompositionLocalMap = UiConstants.setCompositionLocalMap;
            NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
            RootModifier rootModifier = UiFactory.root;
            ContentSlot content = (ContentSlot) payload;
            MainActivity activity = (MainActivity) owner;
            StateHolder lastResult = activity.lastResult;
            // Here first is the box scope, second is the composer and third holds the change-flag
            // bits supplied by the caller.
            ConstrainedScope boxConstraints = (ConstrainedScope) first;
            TreeComposer composer = (TreeComposer) second;
            int changed = (Integer) third;
            int initialMode = MainActivity.initialMode;
            LayoutParam localDensity = UiConstants.localDensity;
            LayoutSpec textStyle = LayoutSpecs.textStyle;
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
               changed |= composer.changedValue(boxConstraints) ? 4 : 2;
            }
            // The second argument is false only when the bits under 0x13 are exactly 18 (16 and 2
            // set, 1 clear). When shouldRender returns false, the else branch calls skipRest
            // instead of emitting anything.
            if (composer.shouldRender(changed & 1, (changed & 0x13) != 18)) {
               // Unbounded sides count as infinite when comparing width against height.
               int aspect = DpMath.compare(ConstraintsUtil.hasBoundedWidth(constraints) ? density.toDp(ConstraintsUtil.maxWidth(constraints)) : Float.POSITIVE_INFINITY,
                       ConstraintsUtil.hasBoundedHeight(constraints) ? density.toDp(ConstraintsUtil.maxHeight(constraints)) : Float.POSITIVE_INFINITY);
               NodeFactory nodeFactory = NodeFactories.layoutNode;
               // A positive compare result takes the wide layout, a row holding a 340-wide column
               // plus the content; otherwise everything stacks in one column.
               if (aspect > 0) {
                  // The two branches open groups with different keys. Each group is closed by the
                  // end(false) at the end of its branch, after the nodes inside it are closed with
                  // end(true).
                  composer.startGroup(-1124779007);
                  RowPolicy rowPolicy = RowPolicies.create(LayoutSpecs.rowSpec, UiConstants.rowAlignment, composer, 0);
                  int hashCode = Long.hashCode(composer.keyHash);
                  LocalMap localMap = composer.localMap();
                  UiModifier modifier = ModifierOps.materialize(composer, rootModifier);
                  NodeCompanion.INSTANCE.getClass();
                  // Node set-up sequence: startNode, then createNode with the layout factory while
                  // the composer is inserting, or useNode to reuse the existing node, then the
                  // setters for measure policy, locals, key hash and modifier. The column below
                  // and the narrow branch repeat this sequence.
                  composer.startNode();
                  if (composer.inserting) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }
                  NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
                  NodeUpdates.set(setCompositionLocalMap, composer, localMap);
                  NodeUpdates.set(setCompositeKeyHash, composer, hashCode);
                  NodeUpdates.syncKeyHash(composer);
                  NodeUpdates.set(setModifier, composer, modifier);
                  // The left pane is 340 wide, combined with the wide modifier and given 12 of
                  // padding through the padding call.
                  UiModifier widthModifier = UiFactory.width(340.0F);
                  UiModifier wideModifier = UiFactory.wideModifier;
                  UiModifier paddedModifier = ModifierOps.padding(widthModifier.then(wideModifier), 0.0F, 0.0F, 12.0F, 11);
                  ColumnPolicy columnPolicy = ColumnPolicies.create(textStyle, localDensity, composer, 0);
                  int hashCode1 = Long.hashCode(composer.keyHash);
                  LocalMap columnLocalMap = composer.localMap();
                  UiModifier columnModifier = ModifierOps.materialize(composer, paddedModifier);
                  composer.startNode();
                  if (composer.inserting) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }
                  NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
                  NodeUpdates.set(setCompositionLocalMap, composer, columnLocalMap);
                  NodeUpdates.set(setCompositeKeyHash, composer, hashCode1);
                  NodeUpdates.syncKeyHash(composer);
                  NodeUpdates.set(setModifier, composer, columnModifier);
                  // Left column order: header, then the result summary and details or a weighted
                  // placeholder, then the footer.
                  activity.header(composer, 0);
                  // lastResult may be null before any result exists; shown records which case ran,
                  // so the placeholder group can follow.
                  ResultData value = (ResultData) lastResult.getValue();
                  UnitResult shown;
                  if (value == null) {
                     composer.startGroup(-569456126);
                     composer.end(false);
                     shown = null;
                  } else {
                     composer.startGroup(-569456125);
                     activity.summary(value, composer, 0);
                     // Details get weight 1, so they take the column space left between summary
                     // and footer.
                     activity.details(value, new WeightModifier(1.0F, true), composer, 0);
                     composer.end(false);
                     shown = unit;
                  }
                  // With no result, a placeholder with weight 1 takes the space the details would
                  // otherwise fill.
                  if (shown == null) {
                     composer.startGroup(-572557024);
                     Placeholders.fill(new WeightModifier(1.0F, true), composer, 0);
                  } else {
                     composer.startGroup(-572559163);
                  }
                  composer.end(false);
                  activity.footer(composer, 0);
                  // Closes the left column node; the content is then emitted as the row's second
                  // child with weight 1, and the next end(true) closes the row.
                  composer.end(true);
                  // 48 is passed as the content's change flags.
                  content.render(wideModifier.then(new WeightModifier(1.0F, true)), composer, integer);
                  composer.end(true);
                  composer.end(false);
               } else {
                  composer.startGroup(-1124256099);
                  // Narrow layout: header, optional summary, content, optional details and footer
                  // in one column built from the root modifier.
                  ColumnPolicy columnPolicy = ColumnPolicies.create(textStyle, localDensity, composer, 0);
                  int hashCode = Long.hashCode(composer.keyHash);
                  LocalMap localMap = composer.localMap();
                  UiModifier modifier = ModifierOps.materialize(composer, rootModifier);
                  NodeCompanion.INSTANCE.getClass();
                  composer.startNode();
                  if (composer.inserting) {
                     composer.createNode(nodeFactory);
                  } else {
                     composer.useNode();
                  }
                  NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
                  NodeUpdates.set(setCompositionLocalMap, composer, localMap);
                  NodeUpdates.set(setCompositeKeyHash, composer, hashCode);
                  NodeUpdates.syncKeyHash(composer);
                  NodeUpdates.set(setModifier, composer, modifier);
                  activity.header(composer, 0);
                  // Summary and details each read lastResult separately and render only when their
                  // read is non-null, leaving an empty group otherwise.
                  ResultData value = (ResultData) lastResult.getValue();
                  if (value == null) {
                     composer.startGroup(-1360088735);
                  } else {
                     composer.startGroup(-1360088734);
                     activity.summary(value, composer, 0);
                  }
                  composer.end(false);
                  // Content gets weight 1 and padding of 8 through the padding call, so it takes
                  // the height left around the summary, details and footer.
                  content.render(ModifierOps.padding(UiFactory.narrowModifier.then(new WeightModifier(1.0F, true)), 0.0F, 8.0F, 0.0F, 13), composer, integer);
                  ResultData value1 = (ResultData) lastResult.getValue();
                  if (value1 == null) {
                     composer.startGroup(-1359956706);
                  } else {
                     composer.startGroup(-1359956705);
                     // Here the details are sized by a SizeModifier built with 172 instead of
                     // taking weight, and they receive 48 as change flags.
                     activity.details(value1, new SizeModifier(0.0F, Float.NaN, 0.0F, 172.0F, 5), composer, 48);
                  }
                  composer.end(false);
                  activity.footer(composer, 0);
                  composer.end(true);
                  composer.end(false);
               }
            } else {
               composer.skipRest();
            }
            return unit;
         }
         case 1: {
            MainActivity activity = (MainActivity) owner;
            SessionHandle session = (SessionHandle) payload;
            // Unboxing the boolean and the two integers throws NullPointerException if any
            // argument is null.
            boolean booleanValue = (Boolean) first;
            Integer integer = (Integer) second;
            int intValue = integer;
            Integer integer1 = (Integer) third;
            int intValue1 = integer1;
            int initialMode = MainActivity.initialMode;
            // While disconnected and with the boolean false, the values are only stored into
            // firstState and secondState; for example, false, 3 and 5 set them to 3 and 5 with no
            // thread. Otherwise an UpdateTask carrying the session, flag and both values runs on a
            // new thread, so invoke returns without waiting.
            if (!activity.isConnected() && !booleanValue) {
               activity.firstState.setValue(integer);
               activity.secondState.setValue(integer1);
            } else {
               UpdateTask task = new UpdateTask(activity, session, booleanValue, intValue, intValue1);
               new Thread(task).start();
            }
            return unit;
         }
         case 2: {
            // payload is a list of Number values, and each one becomes a selectable item.
            Iterable iterable = (List) payload;
            MainActivity activity = (MainActivity) owner;
            ItemScope scope = (ItemScope) first;
            TreeComposer composer = (TreeComposer) second;
            int changed = (Integer) third;
            int initialMode = MainActivity.initialMode;
            scope.getClass();
            if (composer.shouldRender(changed & 1, (changed & 0x11) != 16)) {
               // rememberedValue takes no key, so cached handlers are matched to items by
               // iteration order.
               for (Number number : (Iterable<Number>) iterable) {
                  int intValue1 = number.intValue();
                  // An item is selected when its value equals activity.selectedValue().
                  boolean selected = intValue1 == activity.selectedValue();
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
                  SelectableItems.item(selected, (NullaryFunction) clickHandler, UiFactory.composableLambda(1655135254, new OptionLabel(intValue1), composer), null, false, null, null, null,
                          null, null, composer, 384, 4088);
               }
            } else {
               composer.skipRest();
            }
            return unit;
         }
         case 3: {
            MainActivity activity = (MainActivity) owner;
            OptionSet options = (OptionSet) payload;
            ItemScope scope = (ItemScope) first;
            TreeComposer composer = (TreeComposer) second;
            int changed = (Integer) third;
            int initialMode = MainActivity.initialMode;
            scope.getClass();
            if (composer.shouldRender(changed & 1, (changed & 0x11) != 16)) {
               // The primary dropdown shows primaryState's value among options.primary.
               Integer integer = ((Number) activity.primaryState.getValue()).intValue();
               ArrayList primaryItems = options.primary;
               ArrayList ranges = options.ranges;
               // Formatters without inputs are created once, when their slot is empty. Callbacks
               // that capture the activity or options are rebuilt whenever those instances change.
               Object formatter = composer.rememberedValue();
               if (formatter == emptyValue) {
                  formatter = new LabelLambda((byte) 18);
                  composer.updateRememberedValue(formatter);
               }
               UnaryFunction primaryLabel = (UnaryFunction) formatter;
               boolean changedActivity = composer.changedInstance(activity);
               Object onPrimarySelected = composer.rememberedValue();
               if (changedActivity || onPrimarySelected == emptyValue) {
                  onPrimarySelected = new ActivityAction(activity, (byte) 7);
                  composer.updateRememberedValue(onPrimarySelected);
               }
               activity.dropdown(null, integer, primaryItems, primaryLabel, null, (UnaryFunction) onPrimarySelected, composer, 3078, 16);
               Integer integer1 = activity.rangeValue();
               // Range choices are 0 followed by each range id in list order; for example, ranges
               // with ids 3 and 5 give [0, 3, 5].
               List list = ListUtil.listOf(0);
               // The capacity only presizes the id list.
               int capacity = CollectionUtil.sizeOrDefault(ranges);
               ArrayList rangeIds = new ArrayList<>(capacity);
               int size = ranges.size();
               int index = 0;
               while (index < size) {
                  Object item = ranges.get(index);
                  index++;
                  rangeIds.add(Integer.valueOf(((RangeOption) item).id));
               }
               ArrayList rangeChoices = ListOps.plus(list, rangeIds);
               Object rangeLabel = composer.rememberedValue();
               if (rangeLabel == emptyValue) {
                  rangeLabel = RangeFormatter.INSTANCE;
                  composer.updateRememberedValue(rangeLabel);
               }
               UnaryFunction rangeFormatter = (UnaryFunction) (ReferenceLambda) rangeLabel;
               boolean changedBoth = composer.changedInstance(activity) | composer.changedInstance(options);
               Object onRangeSelected = composer.rememberedValue();
               if (changedBoth || onRangeSelected == emptyValue) {
                  onRangeSelected = new ActivityOptionLambda(activity, options, (byte) 15);
                  composer.updateRememberedValue(onRangeSelected);
               }
               activity.dropdown("Range", integer1, rangeChoices, rangeFormatter, null, (UnaryFunction) onRangeSelected, composer, 3078, 16);
               // A range value of 0 skips the pulse dropdown and leaves an empty group in its
               // place.
               if (activity.rangeValue() != 0) {
                  composer.startGroup(-1829936132);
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
                  } while (((RangeOption) found).id != activity.rangeValue());
                  // found is null when no range id matches, and pulses then fall back to the empty
                  // list, so the pulse dropdown gets no choices.
                  RangeOption range = (RangeOption) found;
                  Iterable pulses;
                  if (range != null) {
                     pulses = range.pulses;
                  } else {
                     pulses = EmptyLists.INSTANCE;
                  }
                  Integer integer2 = ((Number) activity.pulseState.getValue()).intValue();
                  int pulseCapacity = CollectionUtil.sizeOrDefault(pulses);
                  ArrayList pulseValues = new ArrayList<>(pulseCapacity);
                  // Each pulse choice is the first element of its ValuePair, converted to int.
                  for (ValuePair pulse : (Iterable<ValuePair>) pulses) {
                     pulseValues.add(Integer.valueOf(((Number) pulse.first).intValue()));
                  }
                  Object pulseLabel = composer.rememberedValue();
                  if (pulseLabel == emptyValue) {
                     pulseLabel = PulseFormatter.INSTANCE;
                     composer.updateRememberedValue(pulseLabel);
                  }
                  UnaryFunction pulseFormatter = (UnaryFunction) (ReferenceLambda) pulseLabel;
                  // The pulse detail function captures the pulses list, so it is rebuilt when that
                  // instance changes.
                  boolean changedPulses = composer.changedInstance(pulses);
                  Object pulseExtra = composer.rememberedValue();
                  if (changedPulses || pulseExtra == emptyValue) {
                     pulseExtra = new IterableLambda(pulses, (byte) 21);
                     composer.updateRememberedValue(pulseExtra);
                  }
                  UnaryFunction pulseDetail = (UnaryFunction) pulseExtra;
                  boolean activityChanged = composer.changedInstance(activity);
                  Object onPulseSelected = composer.rememberedValue();
                  if (activityChanged || onPulseSelected == emptyValue) {
                     onPulseSelected = new ActivityAction(activity, (byte) 8);
                     composer.updateRememberedValue(onPulseSelected);
                  }
                  activity.dropdown("Pulse", integer2, pulseValues, pulseFormatter, pulseDetail, (UnaryFunction) onPulseSelected, composer, 3078, 0);
               } else {
                  composer.startGroup(-1857892924);
               }
               composer.end(false);
               // The average is held as a float and truncated to int for the dropdown; for
               // example, 2.7 becomes 2.
               Integer integer2 = (int) ((Number) activity.averageState.getValue()).floatValue();
               List averageChoices = Presets.averages;
               Object averageLabel = composer.rememberedValue();
               if (averageLabel == emptyValue) {
                  averageLabel = new LabelLambda((byte) 19);
                  composer.updateRememberedValue(averageLabel);
               }
               UnaryFunction averageFormatter = (UnaryFunction) averageLabel;
               boolean changedAverage = composer.changedInstance(activity);
               Object onAverageSelected = composer.rememberedValue();
               if (changedAverage || onAverageSelected == emptyValue) {
                  onAverageSelected = new ActivityAction(activity, (byte) 1);
                  composer.updateRememberedValue(onAverageSelected);
               }
               activity.dropdown("Avg", integer2, averageChoices, averageFormatter, null, (UnaryFunction) onAverageSelected, composer, 3078, 16);
            } else {
               composer.skipRest();
            }
            return unit;
         }
         default: {
            // payload is the text to style and owner supplies the typeface state; first holds the
            // span style, and second and third the span start and end.
            Spannable spannable = (Spannable) payload;
            TypefaceHost host = (TypefaceHost) owner;
            SpanStyleData span = (SpanStyleData) first;
            int intValue = (Integer) second;
            int intValue1 = (Integer) third;
            FamilyRef family = span.family;
            WeightValue weightOrNull = span.weight;
            // A missing weight defaults to WeightValue.NORMAL, a missing style to 0 and a missing
            // synthesis to 65535 before resolving.
            WeightValue weight = weightOrNull == null ? WeightValue.NORMAL : weightOrNull;
            StyleValue style = span.style;
            int styleValue = style != null ? style.value : normalStyle;
            SynthesisValue synthesis = span.synthesis;
            int synthesisValue = synthesis != null ? synthesis.value : 65535;
            TypefaceState state = host.state;
            // The resolver receives family, weight, style and synthesis, and its result is read as
            // a Typeface below.
            ResolvedFont resolved = ((TypefaceResolver) state.resolver).resolve(family, weight, styleValue, synthesisValue);
            Typeface typeface;
            // A null result is chained onto the previous link and read from there.
            if (!(resolved instanceof ResolvedFont)) {
               ResolvedLink previous = state.latest;
               // The new link becomes state.latest. getClass then throws NullPointerException if
               // its value is null, as the matching check does on the other branch.
               Object cached = (state.latest = new ResolvedLink(resolved, previous)).value;
               cached.getClass();
               typeface = (Typeface) cached;
            } else {
               Object value = resolved.value;
               value.getClass();
               typeface = (Typeface) value;
            }
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of the
            // range does not take the typeface.
            spannable.setSpan(new CustomTypefaceSpan(typeface, (byte) 1), intValue, intValue1, 33);
            return unit;
         }
      }
   }
}
