/*
 * Builder wrapper whose write maps the type mask and converts the edge values to platform form
 * before applying them.
 */
package unnamed;

public class ValueWriter extends BuilderBase {
   public ValueWriter(BuilderSource source) {
      super(source);
   }

   public ValueWriter() {}

   @Override
   public void write(int typeMask, EdgeValues values) {
      BuilderCalls.apply(this.builder, TypeMapper.map(typeMask), values.toPlatform());
   }
}
