/*
 * Prints, for the directory named by the first argument and an optional depth, what each of three
 * traversers yields, first without and then with following links, and finally the size of an empty
 * traverser. Each walk runs inside show, so an IOException that stops one traverser is printed and
 * the next one still runs.
 */
package script.io.pathTraverse

import java.io.IOException
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes

/** The README's example: prints what each traverser yields for a directory, DEPTH levels deep (-1, the default: no limit),
  * without and with following links.
  */
object Example {
  def main(args: Array[String]) {
    val dir = Paths.get(args(0))
    val depth = if (args.length > 1) args(1).toInt else -1
    def kind(a: BasicFileAttributes) = if (a.isSymbolicLink) "link" else if (a.isDirectory) "directory" else "file"
    // entries is by-name, so building the traverser and running its walk both happen inside the
    // try.
    def show(name: String, entries: => Traversable[String]) =
      try entries.foreach(e => println(s"$name: $e")) catch { case e: IOException => println(s"$name: stopped by $e") }
    for (followLinks <- Seq(false, true)) {
      println(s"-- followLinks = $followLinks, depth = $depth")
      show("TraverseLinkPathAttributes", TraverseLinkPathAttributes(dir, followLinks, depth).map(e => s"${e._1} (${kind(e._2)})"))
      show("TraverseLinkAttributes", TraverseLinkAttributes(dir, followLinks, depth).map(kind))
      // With followLinks true and a link cycle below dir, this walk stops with a
      // FileSystemLoopException, which show catches as an IOException.
      show("TraverseDirPathAttributes", TraverseDirPathAttributes(dir, followLinks, depth).map(e => s"${e._1} (${kind(e._2)})"))
    }
    println(s"TraverseLinkPathAttributes.empty: ${TraverseLinkPathAttributes.empty} yields ${TraverseLinkPathAttributes.empty.size} entries")
  }
}
