/*
 * Exposes a ValueNode, evaluation against an Environment, and Boolean or Double views.
 */
package unnamed;

public
interface ValueConverter
{
	ValueNode getNode();

	Object evaluate(Environment env);

	Boolean asBoolean();

	Double asDouble();
}
