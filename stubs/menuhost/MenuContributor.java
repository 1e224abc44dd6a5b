// Stand-in for androidx's menu provider (MenuProvider) as a toolbar's menu host lists them.
package menuhost;

public interface MenuContributor {
}
