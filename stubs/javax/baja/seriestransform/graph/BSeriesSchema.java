// Stand-in for the Niagara host: the properties of a series' records.
package javax.baja.seriestransform.graph;

import javax.baja.sys.BComplex;

public class BSeriesSchema extends BComplex {
}
